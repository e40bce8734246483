/*
 * A click listener for the invite page; the type picks the action. 0 opens invite history. 1
 * starts the history screen on the refund page. 2 opens rebate history. 3 opens the rules web
 * page. 4 selects the second tab, and any other type selects the first tab.
 */
package app.invite2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.activity.InviteHistoryActivity;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteFragment;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.library.core.language.LanguageUtil;

import app.websocket.ApiHostProvider;

public final class InviteClickListener implements View.OnClickListener {
    public final int type;
    public final BaseInviteFragment fragment;

    public InviteClickListener(BaseInviteFragment baseInviteFragment, int type) {
        this.type = type;
        this.fragment = baseInviteFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseInviteFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                fragment.openInviteHistory();
                return;
            case 1:
                InviteHistoryActivity.start(fragment.getActivity(), InvitePageType.REFUND, false);
                return;
            case 2:
                fragment.openRebateHistory();
                return;
            case 3: {
                // The address joins the web host, the current language code and a fixed article
                // path. The page title comes from the rules string resource.
                FragmentActivity activity = fragment.getActivity();
                // The fragment must be attached: if getActivity() returns null, the getString call
                // on it throws.
                BridgeWebViewActivity.start(activity,
                        ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode()
                        + "/support/articles/1928-exciting-launch-of-example-affiliate-program",
                        activity.getString(R.string.app_invite_activity_rules), false);
                return;
            }
            case 4:
                fragment.onSecondTabSelected();
                return;
            default:
                fragment.onFirstTabSelected();
                return;
        }
    }
}
