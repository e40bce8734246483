package com.airbnb.lottie;

import com.contrarywind.view.WheelView;

/**
 * Work posted to a view's queue. kind picks the task and the type target must have.
 */
public final class WheelSelectionTask implements Runnable {
    public final Object target;
    public final int kind;

    public WheelSelectionTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 3: a wheel has settled, so its listener learns the item now in the middle.
     */
    @Override
    public final void run() {
        WheelView wheelView = (WheelView) target;
        if (wheelView.onItemSelectedListener != null) {
            wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
        }
    }
}
