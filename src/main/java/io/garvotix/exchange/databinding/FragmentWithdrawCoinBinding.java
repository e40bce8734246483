/*
 * Holds references to the views of a form: text inputs, a checkbox, two grid views, image views,
 * an image button, a confirm button and many text and container views, all under a RelativeLayout
 * root. Instances come from the public constructor, which receives every view ready-made, so this
 * class does no id lookup and raises no error for an absent view. Each @NonNull on a parameter is
 * a promise the caller must keep, since the annotation is not checked at runtime. The constructor
 * copies each argument into the same-named final field, and getRoot returns the root it was given.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.widget.GridViewMeasureHeight;

/**
 * Being final, the class cannot be subclassed to add views or change getRoot.
 */
public final class FragmentWithdrawCoinBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * One of three TextInputEditText fields, with etTag and etWithdrawAddress; the reference is
     * final but the text it holds can still change.
     */
    @NonNull
    public final TextInputEditText etAmount;

    @NonNull
    public final TextInputEditText etTag;

    @NonNull
    public final TextView tvActualAmount;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final ImageButton ibAbout;

    @NonNull
    public final TextView tvDailyLimit;

    @NonNull
    public final ImageView ivAddressClose;

    @NonNull
    public final TextView tvDepositWithdrawTipsReason;

    @NonNull
    public final ImageView ivBookAddress;

    @NonNull
    public final TextView tvDepositWithdrawTipsTime;

    /**
     * Typed AppCompatTextView rather than TextView, so AppCompat methods are available without a
     * cast; tvTips shares this type.
     */
    @NonNull
    public final AppCompatTextView tvMnftTips;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvMinWithdraw;

    @NonNull
    public final TextView tvRegexAddress;

    @NonNull
    public final CheckBox checkboxNoTag;

    @NonNull
    public final GridViewMeasureHeight gridView;

    @NonNull
    public final ImageView ivQrcAddress;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvWithdrawAvailable;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final GridViewMeasureHeight gridViewSelectDepositCurrency;

    /**
     * Held directly, so callers can call ScrollView methods such as smoothScrollTo on it without a
     * lookup.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton btnConfirmWithdraw;

    @NonNull
    public final RelativeLayout layoutRegexAddress;

    @NonNull
    public final RelativeLayout layoutWithdrawAddress;

    @NonNull
    public final LinearLayout llTag;

    /**
     * Typed LinearLayoutCompat while llTag is a plain LinearLayout; a caller must pass a view of
     * the matching type for each.
     */
    @NonNull
    public final LinearLayoutCompat layoutKoUserTips;

    @NonNull
    public final RelativeLayout rlChain;

    @NonNull
    public final RelativeLayout rlDepositWithdrawTips;

    @NonNull
    public final ImageView ivQrcTag;

    @NonNull
    public final RelativeLayout rlSelectDepositCurrency;

    @NonNull
    public final TextInputEditText etWithdrawAddress;

    /**
     * Parameter order groups views by type and differs from field declaration order. Callers must
     * pass views in exactly this order, e.g. tvActualAmount before tvAll, and tvMnftTips
     * between tvMinWithdraw and tvRegexAddress.
     */
    public FragmentWithdrawCoinBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnConfirmWithdraw,
            @NonNull CheckBox checkboxNoTag, @NonNull TextInputEditText etAmount,
            @NonNull TextInputEditText etTag, @NonNull TextInputEditText etWithdrawAddress,
            @NonNull GridViewMeasureHeight gridView, @NonNull GridViewMeasureHeight gridViewSelectDepositCurrency,
            @NonNull ImageButton ibAbout, @NonNull ImageView ivAddressClose, @NonNull ImageView ivBookAddress,
            @NonNull ImageView ivQrcAddress, @NonNull ImageView ivQrcTag, @NonNull LinearLayoutCompat layoutKoUserTips,
            @NonNull RelativeLayout layoutRegexAddress, @NonNull RelativeLayout layoutWithdrawAddress,
            @NonNull LinearLayout llTag, @NonNull RelativeLayout rlChain,
            @NonNull RelativeLayout rlDepositWithdrawTips, @NonNull RelativeLayout rlSelectDepositCurrency,
            @NonNull ScrollView scrollView, @NonNull TextView tvActualAmount, @NonNull TextView tvAll,
            @NonNull TextView tvDailyLimit, @NonNull TextView tvDepositWithdrawTipsReason, @NonNull TextView tvDepositWithdrawTipsTime,
            @NonNull TextView tvFee, @NonNull TextView tvMinWithdraw, @NonNull AppCompatTextView tvMnftTips,
            @NonNull TextView tvRegexAddress, @NonNull TextView tvTag, @NonNull AppCompatTextView tvTips,
            @NonNull TextView tvWithdrawAvailable) {
        // Assignments run in parameter order, not declaration order; since each only stores its
        // argument, the order has no effect, and every final field is set exactly once as Java
        // requires.
        this.rootView = rootView;
        this.btnConfirmWithdraw = btnConfirmWithdraw;
        this.checkboxNoTag = checkboxNoTag;
        this.etAmount = etAmount;
        this.etTag = etTag;
        this.etWithdrawAddress = etWithdrawAddress;
        this.gridView = gridView;
        this.gridViewSelectDepositCurrency = gridViewSelectDepositCurrency;
        this.ibAbout = ibAbout;
        this.ivAddressClose = ivAddressClose;
        this.ivBookAddress = ivBookAddress;
        this.ivQrcAddress = ivQrcAddress;
        this.ivQrcTag = ivQrcTag;
        this.layoutKoUserTips = layoutKoUserTips;
        this.layoutRegexAddress = layoutRegexAddress;
        this.layoutWithdrawAddress = layoutWithdrawAddress;
        this.llTag = llTag;
        this.rlChain = rlChain;
        this.rlDepositWithdrawTips = rlDepositWithdrawTips;
        this.rlSelectDepositCurrency = rlSelectDepositCurrency;
        this.scrollView = scrollView;
        this.tvActualAmount = tvActualAmount;
        this.tvAll = tvAll;
        this.tvDailyLimit = tvDailyLimit;
        this.tvDepositWithdrawTipsReason = tvDepositWithdrawTipsReason;
        this.tvDepositWithdrawTipsTime = tvDepositWithdrawTipsTime;
        this.tvFee = tvFee;
        this.tvMinWithdraw = tvMinWithdraw;
        this.tvMnftTips = tvMnftTips;
        this.tvRegexAddress = tvRegexAddress;
        this.tvTag = tvTag;
        this.tvTips = tvTips;
        this.tvWithdrawAvailable = tvWithdrawAvailable;
    }

    /**
     * Returns the stored RelativeLayout typed as View; callers that need RelativeLayout methods
     * can read rootView instead of casting.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
