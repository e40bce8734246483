/*
 * Builds a popup in one of two modes fixed by the constructor used. The mode 0 constructor records
 * the fee schedule activity and an icon and text view. The mode 1 constructor records a list of
 * chain mining assets and the currently selected asset name. Each overridden hook switches on mode
 * to pick the layout, animation style, width and which view setupViews looks up from contentView.
 * In mode 1, onShown rebuilds the RadioGroup that setupViews found, so setupViews must have run
 * first.
 */
package fee.schedule.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import app.datetime.DensityUtils2;
import app.popup.BasePopup;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity;

import java.util.List;

// mode 0: fee schedule tip popup; mode 1: payment asset picker popup
public final class FeeAssetPopup extends BasePopup {

    public final int mode;
    // mode 0: the owning activity; mode 1: the selection listener the opener sets after
    // construction, which the asset buttons' click listener reads
    public Object host;
    // mode 0: ImageView; mode 1: selected asset display name
    public final Object extra;
    // mode 0: TextView; mode 1: RadioGroup of assets
    public View v;
    // mode 0: content TextView; mode 1: list of ChainMiningEntity
    public Object items;

    /**
     * Mode 0 fills host, extra and v at once; items stays unset until setupViews stores the
     * content TextView in it.
     */
    public FeeAssetPopup(FeeScheduleActivity activity, Context context, final CoordinatorLayout root, final ImageView v1, final TextView v2) {
        super(context, root);
        mode = 0;
        this.host = activity;
        this.extra = v1;
        this.v = v2;
    }

    /**
     * Mode 0 stores the looked-up view in items while mode 1 stores it in v, so the same fields
     * hold different types per mode and every reader has to cast according to mode.
     */
    @Override
    public final void setupViews() {
        switch (mode) {
            case 0:
                items = (TextView) contentView.findViewById(R.id.tv_content);
                break;
            default:
                v = (RadioGroup) contentView.findViewById(R.id.rg_payment_asset);
        }
    }

    @Override
    public final int getLayoutId() {
        switch (mode) {
            case 0:
                return R.layout.popupwindow_fee_schedule_tip;
            default:
                return R.layout.popupwindow_electricity_payment_asset;
        }
    }

    @Override
    public final int getAnimationStyle() {
        switch (mode) {
            case 0:
                return R.style.fee_popup_tip_animation;
            default:
                return -1;
        }
    }

    /**
     * Mode 1 uses a fixed width of 100dp converted to pixels, while mode 0 sizes to its content.
     */
    @Override
    public final int getPopupWidth() {
        switch (mode) {
            case 0:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            default:
                return DensityUtils2.dpToPx(100.0F);
        }
    }

    @Override
    public final int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The v field stays null until setupViews looks up the RadioGroup, which onShown then casts
     * and fills.
     */
    public FeeAssetPopup(final ElectricityPaymentActivity activity, final ViewGroup root, final List<ChainMiningEntity> items, final String asset) {
        super(activity, root);
        mode = 1;
        this.items = items;
        this.extra = asset;
    }

    @Override
    public final void onShown() {
        switch (mode) {
            case 1:
                // A null list skips the rebuild and leaves whatever buttons the group already had.
                if (null != (List<ChainMiningEntity>) items) {
                    ((RadioGroup) this.v).removeAllViews();
                    // Because removeAllViews has just cleared buttons from an earlier showing,
                    // each show builds exactly one button per asset in list order.
                    for (int i = 0; i < ((List<ChainMiningEntity>) items).size(); i++) {
                        RadioButton rb = new RadioButton(context);
                        rb.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT));
                        rb.setText(((List<ChainMiningEntity>) items).get(i).getDisplayName());
                        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        rb.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.theme_title, null));
                        rb.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_chain_mining_pay_asset_bg, null));
                        // Removing the button drawable leaves the selector background as the only
                        // visual sign of the checked state.
                        rb.setButtonDrawable(null);
                        // Checks the button whose display name matches the selected asset name;
                        // TextUtils.equals accepts null on either side, and two nulls count as
                        // equal.
                        rb.setChecked(TextUtils.equals(((List<ChainMiningEntity>) items).get(i).getDisplayName(), (String) this.extra));
                        rb.setGravity(Gravity.CENTER);
                        // The view id is derived from the asset id's hash, so the group's checked
                        // id points back to an asset id rather than to a list position.
                        rb.setId(((List<ChainMiningEntity>) items).get(i).getAssetId().hashCode());
                        // The listener receives the popup, the button and its list index, and the
                        // index locates the asset in items.
                        rb.setOnClickListener(new listener.ActionClickListener(this, rb, i));
                        ((RadioGroup) this.v).addView(rb);
                    }
                }
                break;
        }
    }
}
