/*
 * A NestedScrollView that, whenever a touch ends or is cancelled, schedules a scroll-stop message
 * on its handler 5 ms later.
 */
package io.garvotix.exchange.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import handlers.ScrollHandlerCallback;

import scrolling.ScrollListener;

public class YNestedScrollView extends NestedScrollView {

    public static final int MSG_SCROLL_STOP = 0;

    /**
     * Handler that receives MSG_SCROLL_STOP, built with this view and the code 1.
     */
    public final ScrollHandlerCallback scrollHandler = new ScrollHandlerCallback(this, 1);

    public YNestedScrollView(Context context) {
        super(context);
    }

    public YNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The listener is accepted but not kept.
    public void setOnScrollListener(ScrollListener l) {
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            // Any pending stop message is removed before a new one is sent, so quick repeated
            // releases leave a single message, delivered 5 ms after the last.
            case MotionEvent.ACTION_UP:
                final int scrollY = getScrollY();
                scrollHandler.removeMessages(MSG_SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_STOP, 5);
        }
        // Every event still goes on to NestedScrollView, so its own scrolling and flinging are
        // unchanged.
        return super.onTouchEvent(ev);
    }
}
