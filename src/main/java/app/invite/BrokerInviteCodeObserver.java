/*
 * Receives the broker invite-code list load and, when it succeeds with at least one entry, saves
 * the first entry's code to UserSession and starts a QrCodeShareTask for it. A failed or empty
 * result does nothing, so the callback is not called in that case. InviteManager registers this
 * observer for accounts that ReferralInfoObserver identifies as brokers.
 */
package app.invite;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;

import java.util.List;

public final class BrokerInviteCodeObserver implements Observer {
    public final InviteManager owner;
    public final AppCompatActivity activity;
    public final ShareQrCallback callback;

    public BrokerInviteCodeObserver(InviteManager inviteManager, AppCompatActivity appCompatActivity, ShareQrCallback shareQrCallback) {
        this.owner = inviteManager;
        this.activity = appCompatActivity;
        this.callback = shareQrCallback;
    }

    @Override
    public final void onChanged(Object o) {
        LoadResult result = (LoadResult) o;
        if (result.isSuccess() && result.data != null && ((List<BrokerInviteCodeListResult>) result.data).size() > 0) {
            // Only the first code in the list is used, both for storage and for the QR image.
            UserSession.saveInviteCode(((BrokerInviteCodeListResult) ((List<BrokerInviteCodeListResult>) result.data).get(0)).getInviteCode());
            String[] codes = {((BrokerInviteCodeListResult) ((List<BrokerInviteCodeListResult>) result.data).get(0)).getInviteCode()};
            new QrCodeShareTask(activity, callback).execute(codes);
        }
    }
}
