package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the parent from intercepting touches so the touched view can scroll itself.
 */
public final class ParentTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object withdrawMwcCompanion = WithdrawMwcCoinFragment.Companion;
        // Runs on every touch event and affects only the direct parent. Returning false leaves the
        // event to the view's own handlers.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
