/*
 * A click listener that opens the fragment's rate tip dialog with a title and a two-part message
 * joined by a newline. The type picks the strings: 0 for the general rebate, 1 for the cash
 * rebate, and any other type for the futures rebate.
 */
package app.invite2;

import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;

public final class RebateDialogClickListener implements View.OnClickListener {
    public final int type;
    public final InviteHistroyFragment fragment;

    public RebateDialogClickListener(InviteHistroyFragment inviteHistroyFragment, int type) {
        this.type = type;
        this.fragment = inviteHistroyFragment;
    }

    @Override
    public final void onClick(View view) {
        InviteHistroyFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // Type 0 uses the referee commission line. Every other type shares the
                // return-commission line and differs only in title and tips.
                fragment.showRateTipDialog(fragment.getString(R.string.app_invite_rebate),
                        fragment.getString(R.string.app_invite_commission_for_referee) + "\n"
                        + fragment.getString(R.string.app_invite_rebate_dialog_tips));
                return;
            case 1:
                fragment.showRateTipDialog(fragment.getString(R.string.app_invite_cash_rebate_title),
                        fragment.getString(R.string.app_invite_return_commission_for_referee) + "\n"
                        + fragment.getString(R.string.app_invite_cash_refund_dialog_tips));
                return;
            default:
                fragment.showRateTipDialog(fragment.getString(R.string.app_invite_futures_rebate_title),
                        fragment.getString(R.string.app_invite_return_commission_for_referee) + "\n"
                        + fragment.getString(R.string.app_invite_futures_refund_dialog_tips));
                return;
        }
    }
}
