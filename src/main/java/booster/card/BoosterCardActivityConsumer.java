/*
 * Runs the booster card screen's actions as an RxJava Consumer, so it acts on emissions, ignoring
 * the emitted value, and the mode picks the action. Mode 0 opens the rules article, mode 1 opens
 * the user's financial records for one fixed currency, and any other value opens the card purchase
 * screen. Modes 1 and above require login and send logged-out users to the login screen instead.
 */
package booster.card;

import android.content.Intent;

import app.analytics.AnalyticsTracker;
import app.websocket.ApiHostProvider;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity;
import io.garvotix.exchange.home.ui.card.BoosterCardActivity;
import io.garvotix.exchange.home.ui.card.BuyBoosterCardActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.functions.Consumer;
import app.auth.session.UserSession;

public final class BoosterCardActivityConsumer implements Consumer {
    public final int mode;
    public final BoosterCardActivity activity;

    public BoosterCardActivityConsumer(BoosterCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // 查看规则
                int defaultFlag = BoosterCardActivity.DEFAULT_FLAG;
                // The language code sits between the web host and the article path, so the article
                // opens in the app's language.
                BridgeWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/67913-asd-investment-multiple-card-functions-and-rules-explained", "", false);
                return;
            case 1:
                // 我的理财
                int defaultFlag2 = BoosterCardActivity.DEFAULT_FLAG;
                if (UserSession.instance.isLoggedIn()) {
                    FinancialRecordsActivity.start(activity, 0, "ASD");
                } else {
                    LoginNavigator.start(activity);
                }
                return;
            default:
                // 购买卡片
                int defaultFlag3 = BoosterCardActivity.DEFAULT_FLAG;
                if (UserSession.instance.isLoggedIn()) {
                    activity.startActivity(new Intent(activity, BuyBoosterCardActivity.class));
                    // The analytics event is logged only after the purchase screen is started, and
                    // only for logged-in users.
                    AnalyticsTracker.logSimpleEvent("理财倍增卡点击");
                } else {
                    LoginNavigator.start(activity);
                }
        }
    }
}
