/*
 * Handles clicks on the airdrop screen, and the mode set at construction picks the action: mode 0
 * opens the rules article in an in-app web view, and any other mode runs the buy flow. The buy
 * flow branches first on login, then on the KYC result held in the activity's user view model,
 * then on the boost info held in the activity's view model. Each branch acts only on the values
 * those LiveData held at the moment of the click.
 */
package booster.card;

import android.os.Bundle;
import android.view.View;

import com.ascendex.exchange.R;

import app.websocket.ApiHostProvider;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.ui.card.AirDropActivity;
import io.garvotix.exchange.home.ui.card.AirDropBuyDialog;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.library.core.language.LanguageUtil;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

public final class AirDropActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means rules, and every other value means buy.
     */
    public final int mode;
    public final AirDropActivity activity;

    public AirDropActivityClickListener(AirDropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // 查看规则
                int defaultFlag = AirDropActivity.DEFAULT_FLAG;
                // The URL is the web host, then the current language code, then a fixed article
                // path, so the same article opens in the user's language; the other two arguments
                // are passed as fixed values.
                BridgeWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/401-sampleexchange-airdrop-multiplication-program", "", false);
                return;
            default:
                int defaultFlag2 = AirDropActivity.DEFAULT_FLAG;
                if (UserSession.instance.isLoggedIn()) {
                    // 已经登陆了再点击打开弹框
                    // 获取Kyc信息
                    LoadResult<UserKyc> kycLoadResult = activity.userViewModel.kycLiveData.getValue();
                    // A KYC level below 3 blocks buying and shows a prompt instead. If the KYC
                    // result is missing, not yet successful or failed, the check falls through to
                    // the buy branch rather than blocking.
                    if (kycLoadResult != null && kycLoadResult.isSuccess() && ((UserKyc) kycLoadResult.data).getKycLevel() < 3) {
                        //弹出kyc2认证弹框
                        SampleDialogFragment kycDialog = SampleDialogFragment.newInstance();
                        kycDialog.title = activity.getString(R.string.app_airdrop_kyc_dialog_title);
                        kycDialog.content = activity.getString(R.string.app_airdrop_kyc_dialog_content);
                        String buttonText = activity.getString(R.string.app_account_go_auth);
                        // Confirming the prompt calls AirDropKycClickListener.onButtonClick, which
                        // opens KYC verification.
                        kycDialog.confirmListener = new AirDropKycClickListener(activity);
                        kycDialog.confirmText = buttonText;
                        kycDialog.show(activity.getSupportFragmentManager(), "airdrop_kyc2");
                    } else {
                        LoadResult<BoostInfo> boostInfoLoadResult = activity.viewModel.boostInfoLiveData.getValue();
                        // Only a successful boost info opens the buy dialog; otherwise both boost
                        // info and buy info are requested again, so a later click can succeed.
                        if (boostInfoLoadResult.isSuccess()) {
                            int defaultFlag3 = AirDropBuyDialog.DEFAULT_FLAG;
                            Bundle bundle = new Bundle();
                            AirDropBuyDialog airDropBuyDialog = new AirDropBuyDialog();
                            // The dialog gets an empty Bundle; the boost data its buttons use
                            // comes from the view model, as AirDropBuyDialogClickListener reads
                            // it.
                            airDropBuyDialog.setArguments(bundle);
                            airDropBuyDialog.show(activity.getSupportFragmentManager(), "AirDropBuyDialog");
                        } else {
                            activity.viewModel.fetchBoostInfo();
                            activity.viewModel.fetchBuyBoostInfo();
                        }
                    }
                } else {
                    // A logged-out user is sent to login instead of the buy flow.
                    LoginNavigator.start(activity);
                }
        }
    }
}
