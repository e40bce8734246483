/*
 * RxJava consumer for events on the zalvara detail screen; the emitted value is ignored and kind
 * picks the target. Kind 0 checks the login and opens financial records. Kinds 1 and 2 open the
 * entity's website and white paper links through ACTION_VIEW. Kind 3 and any higher kind open the
 * activity letter's token introduction or rule link in BridgeWebViewActivity.
 */
package app.zalvara.ui;

import android.content.Intent;
import android.net.Uri;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.reactivex.functions.Consumer;

public final class ZalvaraDetailConsumer implements Consumer {
    public final int kind;
    public final ZalvaraDetailActivity activity;

    public ZalvaraDetailConsumer(ZalvaraDetailActivity zalvaraDetailActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ZalvaraDetailActivity zalvaraDetailActivity = this.activity;
        switch (i) {
            case 0:
                // The session is checked each time an event arrives, and signed-out users are sent
                // to the login screen instead.
                if (!UserSession.instance.isLoggedIn()) {
                    LoginNavigator.startLogin(zalvaraDetailActivity);
                    return;
                }
                FinancialRecordsActivity.start(zalvaraDetailActivity, 0, "");
                return;
            case 1:
                // entity stays null until ZalvaraDetailObserver stores a loaded detail, so a tap
                // before then is ignored.
                if (zalvaraDetailActivity.entity != null) {
                    // The system chooses which app handles the VIEW intent for the parsed link.
                    zalvaraDetailActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(zalvaraDetailActivity.entity.getOfficialWebsiteLink())));
                    return;
                }
                return;
            case 2:
                if (zalvaraDetailActivity.entity != null) {
                    zalvaraDetailActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(zalvaraDetailActivity.entity.getWhitePaperLink())));
                    return;
                }
                return;
            case 3:
                ZalvaraEntity zalvaraEntity = zalvaraDetailActivity.entity;
                // Both the entity and its activity letter must be present; if either is missing,
                // the tap does nothing.
                if (zalvaraEntity != null && zalvaraEntity.getActivityLetter() != null) {
                    // Opens the token introduction with an empty string and false as the further
                    // arguments.
                    BridgeWebViewActivity.start(zalvaraDetailActivity, zalvaraDetailActivity.entity.getActivityLetter().getTokenIntroduction(), "", false);
                    return;
                }
                return;
            // Kind 4 and above run the same checks but open the rule link.
            default:
                ZalvaraEntity zalvaraEntity2 = zalvaraDetailActivity.entity;
                if (zalvaraEntity2 != null && zalvaraEntity2.getActivityLetter() != null) {
                    BridgeWebViewActivity.start(zalvaraDetailActivity, zalvaraDetailActivity.entity.getActivityLetter().getRuleLink(), "", false);
                    return;
                }
                return;
        }
    }
}
