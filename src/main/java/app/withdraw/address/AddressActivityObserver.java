/*
 * Updates WithdrawAddressAddActivity from four LoadResult streams, with one instance bound to each
 * stream by its mode. Mode 2 gets the chosen CoinAsset, shows its logo, and calls
 * loadSyntheticInfo or loadWithdrawInfo on the activity's view model depending on the asset type.
 * Mode 1 fills in the asset fields from a WithdrawInfo. The default mode builds the
 * underlying-token grid from a WithdrawSyntheticInfo and preselects one token. Mode 0, on success,
 * posts an AssetsChangedEvent, closes the verify dialog and shows a result dialog whose buttons
 * either restart the form or move on with the entered address.
 */
package app.withdraw.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.image.RoundedCornersTransformation;
import app.loadstate.LoadResult;
import app.wallet.callback.AssetsChangedEvent;
import app.datetime.DimenUtils;
import ui.grid.adapter.CoinGridAdapter;
import garvotix.widget.ClickListenerHolder;

public final class AddressActivityObserver implements Observer {

    /**
     * The values are 0, 1, 2, or anything else for the default branch. Each expects a LoadResult
     * whose data has the type that branch casts to.
     */
    public final int mode;
    public final WithdrawAddressAddActivity activity;

    public AddressActivityObserver(WithdrawAddressAddActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode){
            case 0: {
                LoadResult result = (LoadResult) o;
                if (result.isSuccess()) {
                    // Posted on the default EventBus, so every subscriber registered for
                    // AssetsChangedEvent is notified.
                    EventBus.getDefault().post(new AssetsChangedEvent());
                    // The address and memo are read now, before the dialog's cancel action can
                    // clear the fields, and are captured by the confirm listener below.
                    String address = activity.binding.etAddress.getText().toString();
                    String memo = activity.binding.etMemo.getText().toString();
                    BaseNoDragBottomSheetDialogFragment verifyDialog = (AuthVerifyDialogFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag("AuthVerifyDialogFragment");
                    // findFragmentByTag returns null when no fragment with that tag is attached,
                    // for instance if the verify dialog was never shown or was already removed.
                    if (verifyDialog != null) {
                        verifyDialog.dismiss();
                    }
                    SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                    dialog.title = "";
                    dialog.content = activity.getResources().getString(R.string.app_balance_address_add_success);
                    dialog.iconRes = R.drawable.svg_result_success;
                    dialog.cancelable = true;
                    // The cancel button uses the continue text. Its AddressFormCallback.onAction
                    // finds this dialog by the "SampleDialogFragment" tag used in show below,
                    // dismisses it, and clears the address, memo and remark fields. The two tags
                    // must stay equal.
                    dialog.cancelText = activity.getString(R.string.app_withdraw_address_continue);
                    dialog.cancelable = false;
                    dialog.cancelListener = new AddressFormCallback(activity);
                    String withdrawText = activity.getString(R.string.app_verify_dialog_withdraw);
                    // The confirm button gets a ClickListenerHolder built from the activity, the
                    // memo, the constant 1 and the address captured above.
                    dialog.confirmListener = new ClickListenerHolder(activity, memo, 1, address);
                    dialog.confirmText = withdrawText;
                    dialog.show(activity.getSupportFragmentManager(), "SampleDialogFragment");
                }
                // Called for every result, successful or not.
                activity.handleErrorToast(result);
                break;
            }
            case 1: {
                LoadResult result = (LoadResult) o;
                if (result.isSuccess()) {
                    TextView assetView = activity.binding.tvAsset;
                    // result.data is cast to WithdrawInfo, so this mode may only observe results
                    // carrying that type.
                    WithdrawInfo info = (WithdrawInfo) result.data;
                    assetView.setText(info.getAsset());
                    activity.binding.tvAssetName.setText(info.getAssetName());
                    activity.showWithdrawInfo(info);
                }
                activity.handleErrorToast(result);
                break;
            }
            case 2: {
                LoadResult result = (LoadResult) o;
                if (result.isSuccess()) {
                    // Glide.with(activity) ties the image load to the activity. The logo corners
                    // are rounded by 4 dp, converted to pixels by DimenUtils.
                    RequestManager requestManager = Glide.with(activity);
                    CoinAsset coinAsset = (CoinAsset) result.data;
                    ((RequestBuilder) requestManager.load(coinAsset.getLogoUrl())
                            .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(activity, 4.0F))))
                            .into(activity.binding.ivLogo);
                    // Only an assetType equal to "Synthetic" shows the underlying-token section
                    // and loads synthetic info. Every other type, null included, loads plain
                    // withdraw info and hides the section.
                    if (TextUtils.equals(coinAsset.assetType, "Synthetic")) {
                        activity.viewModel.loadSyntheticInfo(coinAsset.getAssetCode());
                        activity.binding.layoutUnderlying.setVisibility(View.VISIBLE);
                    } else {
                        activity.viewModel.loadWithdrawInfo(coinAsset.getAssetCode());
                        activity.binding.layoutUnderlying.setVisibility(View.GONE);
                    }
                }
                // This branch does not call handleErrorToast, so a failed load gives no toast from
                // here.
                break;
            }
            default: {
                LoadResult result = (LoadResult) o;
                if (result.isSuccess()) {
                    WithdrawSyntheticInfo info = (WithdrawSyntheticInfo) result.data;
                    // The adapter and the click listener share the list from
                    // info.getUnderlyingToken(), so a click position indexes the same list the
                    // grid draws.
                    CoinGridAdapter gridAdapter = new CoinGridAdapter(activity, activity.binding.gridUnderlying, info.getUnderlyingToken());
                    activity.binding.gridUnderlying.setAdapter(gridAdapter);
                    activity.binding.gridUnderlying.setOnItemClickListener(new TokenItemClickListener(activity, info, gridAdapter, 0));
                    // pre-select the token matching the current asset, else the first one
                    WithdrawSyntheticInfo.UnderlyingToken selected = null;
                    // For example, with tokens A, B and C and activity.asset equal to B, only B is
                    // checked and passed on. If activity.asset matches none of them, A is checked
                    // instead.
                    for (WithdrawSyntheticInfo.UnderlyingToken token : info.getUnderlyingToken()) {
                        if (TextUtils.equals(token.getAsset(), activity.asset)) {
                            token.setCheck(true);
                            selected = token;
                            break;
                        }
                    }
                    // The fallback reads get(0), so an empty token list throws
                    // IndexOutOfBoundsException here.
                    if (selected == null) {
                        ((WithdrawSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(0)).setCheck(true);
                        selected = (WithdrawSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(0);
                    }
                    activity.selectUnderlyingToken(info, selected);
                }
                break;
            }
        }
    }
}
