/*
 * Handles invite-code copy clicks on BrokerInviteCodeView. Type 0 copies through cashRebateInfo,
 * and any other type through futuresRebateInfo.
 */
package invite;

import android.view.View;

import app.invite2.InviteCodeCopyAction;
import io.garvotix.exchange.account.ui.invite.widget.BrokerInviteCodeView;

public final class InviteCodeClickListener implements View.OnClickListener {

    public final int type;
    public final BrokerInviteCodeView binder;

    public InviteCodeClickListener(BrokerInviteCodeView brokerInviteCodeView, int type) {
        this.type = type;
        this.binder = brokerInviteCodeView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BrokerInviteCodeView brokerInviteCodeView = this.binder;
                // The field is read when the click happens, so an action set after this listener
                // was made is still used. While the field is null, the click does nothing.
                InviteCodeCopyAction inviteCodeCopyAction = brokerInviteCodeView.cashRebateInfo;
                if (inviteCodeCopyAction != null) {
                    inviteCodeCopyAction.copyInviteCode();
                    return;
                }
                return;
            default:
                BrokerInviteCodeView brokerInviteCodeView2 = this.binder;
                InviteCodeCopyAction inviteCodeCopyAction2 = brokerInviteCodeView2.futuresRebateInfo;
                if (inviteCodeCopyAction2 != null) {
                    inviteCodeCopyAction2.copyInviteCode();
                    return;
                }
                return;
        }
    }
}
