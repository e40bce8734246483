package androidx.constraintlayout.helper.widget;

import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;

/**
 * Work posted to a view's queue, so it runs after the pending layout pass. kind picks the task and
 * the type target must have.
 */
public final class EarnListScrollTask implements Runnable {
    public final Object target;
    public final int kind;

    public EarnListScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 28: after the earn list shrinks back to the hot products, it is scrolled to its first
     * row so the shortened list starts at the top.
     */
    @Override
    public final void run() {
        AscendexEarnActivity activity = (AscendexEarnActivity) target;
        activity.binding.contentList.scrollToPosition(0);
    }
}
