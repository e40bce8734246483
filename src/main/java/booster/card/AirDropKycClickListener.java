/*
 * Serves two callbacks for the airdrop activity. The dialog-button callback opens KYC
 * verification, and the view click fetches the airdrop coin list again.
 * AirDropActivityClickListener uses the first one for its KYC prompt.
 */
package booster.card;

import android.view.View;

import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.ui.mine.kyc.KycNavigator;
import io.garvotix.exchange.home.ui.card.AirDropActivity;
import io.garvotix.exchange.widget.ViewClickListener;

public final class AirDropKycClickListener implements ViewClickListener, ButtonClickCallback {
    public final AirDropActivity activity;

    public AirDropKycClickListener(AirDropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick() {
        //跳转KYC认证
        int defaultFlag = AirDropActivity.DEFAULT_FLAG;
        KycNavigator.start(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.viewModel.fetchAirdropCoins();
    }
}
