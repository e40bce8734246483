/*
 * Handles the referral-info load started by InviteManager. On success, a broker account triggers
 * the invite-list load that BrokerInviteCodeObserver handles. Any other account has its own invite
 * code saved to UserSession and shared through QrCodeShareTask. A failure shows the error message
 * as a toast. Success without data, and results that are neither success nor error, change nothing
 * and do not call the callback.
 */
package app.invite;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;

public final class ReferralInfoObserver implements Observer {
    public final InviteManager owner;
    public final InviteViewModel viewModel;
    public final AppCompatActivity activity;
    public final ShareQrCallback callback;

    public ReferralInfoObserver(InviteManager inviteManager, InviteViewModel inviteViewModel, AppCompatActivity appCompatActivity, ShareQrCallback shareQrCallback) {
        this.owner = inviteManager;
        this.viewModel = inviteViewModel;
        this.activity = appCompatActivity;
        this.callback = shareQrCallback;
    }

    @Override
    public final void onChanged(Object o) {
        LoadResult result = (LoadResult) o;
        if (result.isSuccess()) {
            InviteReferralUserInfo userInfo = (InviteReferralUserInfo) result.data;
            if (userInfo != null) {
                if (userInfo.getBroker()) {
                    // Broker accounts take their code from the invite list instead of from this
                    // result.
                    viewModel.loadInviteList();
                } else {
                    UserSession.saveInviteCode(userInfo.getInviteCode());
                    String[] codes = {userInfo.getInviteCode()};
                    new QrCodeShareTask(activity, callback).execute(codes);
                }
            }
        } else if (result.isError()) {
            ToastUtils.showShort(result.errorMessage);
        }
    }
}
