/*
 * Handles an RxJava click event from the buy/deposit bottom sheet. The action code picks the
 * target screen, each path checks the login session first and sends logged-out users to login
 * instead, and the sheet is then dismissed.
 */
package ui.buy.click;

import android.app.Activity;
import android.content.Intent;

import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.investment.BuyDepositCoinBottomDialogFragment;
import io.reactivex.functions.Consumer;

public final class BuyDepositClickListener implements Consumer {
    public final int action;
    public final BuyDepositCoinBottomDialogFragment fragment;

    public BuyDepositClickListener(BuyDepositCoinBottomDialogFragment buyDepositCoinBottomDialogFragment, int action) {
        this.action = action;
        this.fragment = buyDepositCoinBottomDialogFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object t) {
        switch (this.action) {
            // Action 0 opens the bank-card purchase screen when logged in; otherwise it launches
            // login, passing -1.
            case 0:
                BuyDepositCoinBottomDialogFragment buyDepositCoinBottomDialogFragment = this.fragment;
                buyDepositCoinBottomDialogFragment.getClass();
                if (UserSession.instance.isLoggedIn()) {
                    Activity activity = buyDepositCoinBottomDialogFragment.getActivity();
                    activity.startActivity(new Intent(activity, BuyCoinWithBankCardActivity.class));
                } else {
                    LoginNavigator.launch(buyDepositCoinBottomDialogFragment.getActivity(), -1);
                }
                // Dismissed after navigation starts, in both the logged-in and logged-out
                // branches.
                buyDepositCoinBottomDialogFragment.dismiss();
                return;
            // Any action value other than 0 lands here: it opens USDT deposit when logged in, or
            // the default login screen otherwise.
            default:
                BuyDepositCoinBottomDialogFragment buyDepositCoinBottomDialogFragment2 = this.fragment;
                buyDepositCoinBottomDialogFragment2.getClass();
                if (UserSession.instance.isLoggedIn()) {
                    DepositCoinActivity.start(buyDepositCoinBottomDialogFragment2.getActivity(), "USDT");
                } else {
                    LoginNavigator.launchDefault(buyDepositCoinBottomDialogFragment2.getActivity());
                }
                buyDepositCoinBottomDialogFragment2.dismiss();
                return;
        }
    }
}
