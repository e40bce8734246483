/*
 * A copy action tied to one broker invite code row. It copies either the code or a register link
 * built from the code to the clipboard through Utils.copyStringText, then shows a short success
 * toast.
 */
package app.invite2;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerInfoFragment;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.utils.Utils;

import toast.ToastUtils;

public final class InviteCodeCopyAction {
    public final int type;
    public final InviteBrokerInfoFragment fragment;
    public final BrokerInviteCodeListResult result;

    public InviteCodeCopyAction(InviteBrokerInfoFragment inviteBrokerInfoFragment, BrokerInviteCodeListResult brokerInviteCodeListResult, int type) {
        this.type = type;
        this.fragment = inviteBrokerInfoFragment;
        this.result = brokerInviteCodeListResult;
    }

    // Type 0 copies the invite code, any other type the invite link.
    public final void copyInviteCode() {
        BrokerInviteCodeListResult result = this.result;
        InviteBrokerInfoFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                Utils.copyStringText(result.getInviteCode(), fragment.getActivity());
                // Nothing is checked between the copy and the toast, so the success message always
                // follows the copy call.
                ToastUtils.showShort(fragment.getResources().getString(R.string.app_commot_copy_success));
                return;
            default:
                // The register link is built from the same invite code, and a null code is passed
                // on as is.
                Utils.copyStringText(WebLinks.getRegisterUrl(result.getInviteCode()), fragment.getActivity());
                ToastUtils.showShort(fragment.getResources().getString(R.string.app_commot_copy_success));
                return;
        }
    }
}
