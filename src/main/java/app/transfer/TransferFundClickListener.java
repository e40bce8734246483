/*
 * Turns a click into an action on the transfer activity, chosen by the action id fixed at
 * construction. Id 0 closes the activity. Every other id, including negative ids and ids above 7,
 * passes the clicked view to the activity's onClick.
 */
package app.transfer;

import android.view.View;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;

public final class TransferFundClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor. It is the only input that decides which branch onClick takes.
     */
    public final int actionId;
    public final TransferFundActivity activity;

    public TransferFundClickListener(TransferFundActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.onClick(view);
                return;
            case 2:
                this.activity.onClick(view);
                return;
            case 3:
                this.activity.onClick(view);
                return;
            case 4:
                this.activity.onClick(view);
                return;
            case 5:
                this.activity.onClick(view);
                return;
            case 6:
                this.activity.onClick(view);
                return;
            case 7:
                this.activity.onClick(view);
                return;
            // Reached for negative ids and ids above 7. It does the same thing as cases 1 to 7.
            default:
                this.activity.onClick(view);
                return;
        }
    }
}
