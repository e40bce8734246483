/*
 * Starts sharing an invite code as a QR image, fetching the code first when none is given. A
 * non-empty code, a logged-out user or a sub-account goes straight to QrCodeShareTask. Otherwise
 * the manager attaches ReferralInfoObserver and BrokerInviteCodeObserver to the activity-scoped
 * InviteViewModel and triggers the referral load that drives them.
 */
package app.invite;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;

public final class InviteManager {
    public final void shareInviteCode(AppCompatActivity activity, String inviteCode, ShareQrCallback callback) {
        // without a code, a logged-in main account fetches its own code first
        if (!TextUtils.isEmpty(inviteCode) || !UserSession.instance.isLoggedIn() || UserSession.instance.isSubuser()) {
            String[] codes = {inviteCode};
            new QrCodeShareTask(activity, callback).execute(codes);
            return;
        }

        // The ViewModel is scoped to the activity, so repeated calls reuse the same LiveData
        // instances.
        InviteViewModel viewModel = new ViewModelProvider(activity).get(InviteViewModel.class);
        // Clears observers left on the same activity by earlier calls, so one load does not start
        // several share tasks.
        viewModel.inviteCodeData.removeObservers(activity);
        viewModel.inviteListData.removeObservers(activity);
        viewModel.inviteCodeData.observe(activity, new ReferralInfoObserver(this, viewModel, activity, callback));
        viewModel.inviteListData.observe(activity, new BrokerInviteCodeObserver(this, activity, callback));

        viewModel.loadInviteCode();
    }
}
