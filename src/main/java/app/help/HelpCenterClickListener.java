/*
 * Handles clicks on HelpCenterActivity controls, with the action code fixed at construction
 * picking what happens. Code 0 opens the help center page, 1 opens the support ticket page titled
 * with the help_submit string, and any other code goes to live chat. The chat branch reads the
 * shared UserSession instance at click time, so it reflects the login state when tapped rather
 * than when the listener was built.
 */
package app.help;

import android.view.View;

import com.ascendex.exchange.R;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity;
import io.garvotix.exchange.core.configcache.WebLinks;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.auth.session.UserSession;

public final class HelpCenterClickListener implements View.OnClickListener {

    public final int                action;
    public final HelpCenterActivity activity;

    public HelpCenterClickListener(final HelpCenterActivity activity, final int action) {
        super(); this.action = action; this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                    WebLinks.openHelpCenter(activity);    return;
            case 1:
                    WebLinks.openSupportTicket(activity, activity.getString(R.string.help_submit));    return;
            default:
                    UserSession session = UserSession.instance;
                    // Signed-in users get the live chat; others are sent to login.
                    if (session.isLoggedIn()) {
                        // When chat is disabled on the activity, a signed-in tap does nothing.
                        if (activity.chatEnabled) {
                            String uid = session.getUser().getUID();
                            // The UID serves both as the chat's customized id and as the client's
                            // name field.
                            HashMap<String, String> clientInfo = new HashMap<>();
                            clientInfo.put("name", uid);
                            activity.startActivity(new MQIntentBuilder(activity).setCustomizedId(uid).updateClientInfo(clientInfo).build());
                            // Logs a screen view under a fixed screen name together with the chat
                            // activity's class name.
                            AnalyticsTracker.logScreenView("\u5728\u7ebf\u5ba2\u670d\u9875", "MQConversationActivity");
                        }
                    } else {
                        LoginNavigator.start(activity, 0);
                    }
        }
    }

}
