/*
 * Handles clicks on the staking screen: action 0 closes it, and every other action opens financial
 * records, or starts the login flow instead when no user session is logged in.
 */
package app.staking.listeners2;

import android.view.View;

import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity;
import io.garvotix.exchange.home.ui.staking.StakingActivity;
import io.garvotix.exchange.utils.Utils;

public final class StakingClickListener implements View.OnClickListener {
    public final int action;
    public final StakingActivity activity;

    public StakingClickListener(StakingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                StakingActivity stakingActivity = this.activity;
                // The keyboard is hidden before finish so a soft keyboard opened on this screen
                // does not stay up after it closes.
                Utils.hideKeyBoard(stakingActivity);
                stakingActivity.finish();
                return;
            default:
                StakingActivity stakingActivity2 = this.activity;
                // Financial records open only for a logged-in session; otherwise only the login
                // screen is started, and this code does not open the records afterwards.
                if (!UserSession.instance.isLoggedIn()) {
                    LoginNavigator.startLogin(stakingActivity2);
                    return;
                } else {
                    FinancialRecordsActivity.start(stakingActivity2, 0, "");
                    return;
                }
        }
    }
}
