/*
 * RxJava consumer that turns an event from the zalvara list screen into navigation, ignoring the
 * emitted value. Kind 0 opens the financial records screen with 0 and an empty string, and any
 * other kind opens ZalvaraAwardActivity. The shared UserSession decides between that target and
 * the login screen.
 */
package app.zalvara.ui;

import android.content.Intent;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraAwardActivity;
import io.reactivex.functions.Consumer;

/**
 * Click actions on the zalvara list screen. The kind picks the target screen.
 */
public final class ZalvaraActivityConsumer implements Consumer {
    public final int kind;
    public final ZalvaraActivity activity;

    public ZalvaraActivityConsumer(ZalvaraActivity zalvaraActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ZalvaraActivity zalvaraActivity = this.activity;
        // Both targets need a signed-in user, otherwise the login screen is opened
        switch (i) {
            case 0:
                // The session is read each time an event arrives, not when the consumer is
                // created, so a sign-in that happens in between is picked up.
                if (!UserSession.instance.isLoggedIn()) {
                    LoginNavigator.startLogin(zalvaraActivity);
                    return;
                }
                FinancialRecordsActivity.start(zalvaraActivity, 0, "");
                return;
            default:
                if (!UserSession.instance.isLoggedIn()) {
                    LoginNavigator.startLogin(zalvaraActivity);
                } else {
                    // The award screen is opened with an explicit Intent that carries no extras.
                    zalvaraActivity.startActivity(new Intent(zalvaraActivity, ZalvaraAwardActivity.class));
                }
                return;
        }
    }
}
