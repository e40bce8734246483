/*
 * Forwards each click to BorrowDetailFragment.onClick. Both branches of the type switch are
 * identical, so type does not change behavior.
 */
package app.balance.observer;

import android.view.View;

import io.garvotix.exchange.balance.ui.borrow.BorrowDetailFragment;

public final class BorrowDetailClickListener implements View.OnClickListener {

    public final int type;
    public final BorrowDetailFragment binder;

    public BorrowDetailClickListener(BorrowDetailFragment borrowDetailFragment, int type) {
        this.type = type;
        this.binder = borrowDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.binder.onClick(view);
                return;
            default:
                this.binder.onClick(view);
                return;
        }
    }
}
