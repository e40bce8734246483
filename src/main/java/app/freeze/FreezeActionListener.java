/*
 * Handles the freeze-success screen's buttons by index. Index 0 ends the session, opens login and
 * finishes the current activity; any other index opens the support-ticket link with the
 * contact-service label.
 */
package app.freeze;

import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.garvotix.exchange.core.configcache.WebLinks;
import app.auth.session.UserSession;

public final class FreezeActionListener implements View.OnClickListener {
    public final int index;
    public final FreezeActivity.FreezeSuccessFragment fragment;

    public FreezeActionListener(FreezeActivity.FreezeSuccessFragment freezeSuccessFragment, int i) {
        index = i;
        fragment = freezeSuccessFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // The session is cleared before login opens, and finishing the activity keeps Back
                // from returning to this screen.
                UserSession.instance.logout();
                LoginNavigator.navigateToLogin(fragment.getActivity());
                fragment.getActivity().finish();
                return;
            default:
                WebLinks.openSupportTicket(fragment.getActivity(), fragment.getString(R.string.app_account_contact_service));
                return;
        }
    }
}
