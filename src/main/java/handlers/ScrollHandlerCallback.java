package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.garvotix.exchange.widget.scrollview.YNestedScrollView;

/**
 * Follows a YNestedScrollView after the finger lifts (kind 1): while the view still moves it
 * checks again shortly after, until the scroll position stays put.
 */
public final class ScrollHandlerCallback extends Handler {

    /** How long to wait between two looks at the scroll position. */
    private static final long CHECK_DELAY_MS = 5;

    public final YNestedScrollView view;
    public final int kind;
    /** The scroll position at the last look; the scroll has stopped when it stays the same. */
    public int lastScrollY = Integer.MIN_VALUE;

    public ScrollHandlerCallback(YNestedScrollView view, int kind) {
        super(Looper.getMainLooper());
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != YNestedScrollView.MSG_SCROLL_STOP) {
            return;
        }
        int scrollY = view.getScrollY();
        if (scrollY != lastScrollY) {
            lastScrollY = scrollY;
            sendEmptyMessageDelayed(YNestedScrollView.MSG_SCROLL_STOP, CHECK_DELAY_MS);
        }
    }
}
