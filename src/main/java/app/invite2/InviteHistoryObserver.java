/*
 * An observer that casts each changed value to PagedResult and hands it to the history fragment's
 * handleResult. The three type branches are identical, so the type only tells instances apart.
 */
package app.invite2;

import androidx.lifecycle.Observer;

import app.loadstate.PagedResult;

import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteHistroyFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;

public final class InviteHistoryObserver implements Observer {
    public final int type;
    public final InviteHistroyFragment fragment;

    public InviteHistoryObserver(InviteHistroyFragment inviteHistroyFragment, int type) {
        this.type = type;
        this.fragment = inviteHistroyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseInviteHistroyFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // A null value passes the cast and reaches handleResult as null. A value of any
                // other class throws ClassCastException.
                fragment.handleResult((PagedResult) obj);
                return;
            case 1:
                fragment.handleResult((PagedResult) obj);
                return;
            default:
                fragment.handleResult((PagedResult) obj);
                return;
        }
    }
}
