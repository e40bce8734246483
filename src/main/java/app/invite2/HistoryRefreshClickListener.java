/*
 * A click listener that reloads the fragment's history by calling loadData(false). Both branches
 * of the type switch do exactly the same thing, so the type value has no effect on behavior. Any
 * value other than 0, negatives included, takes the default branch, which makes the same call.
 */
package app.invite2;

import android.view.View;

import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteHistroyFragment;
import io.garvotix.exchange.widget.ViewClickListener;

public final class HistoryRefreshClickListener implements ViewClickListener {
    public final int type;
    public final BaseInviteHistroyFragment fragment;

    public HistoryRefreshClickListener(BaseInviteHistroyFragment baseInviteHistroyFragment, int type) {
        this.type = type;
        this.fragment = baseInviteHistroyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.loadData(false);
                return;
            default:
                this.fragment.loadData(false);
                return;
        }
    }
}
