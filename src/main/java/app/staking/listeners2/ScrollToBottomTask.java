/*
 * A runnable that smooth-scrolls the staking detail page's scroll view down to the bottom edge of
 * its bottom anchor view.
 */
package app.staking.listeners2;

import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;

public final class ScrollToBottomTask implements Runnable {
    public final int action;
    public final AllStakingDetailActivity activity;

    public ScrollToBottomTask(AllStakingDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Callers run this through View.post, so the anchor has normally been laid out and
        // getBottom() holds its real position.
        this.activity.binding.scrollView.smoothScrollTo(0, activity.binding.bottomAnchor.getBottom());
    }
}
