/*
 * Records where each touch starts and, as the finger moves, tells the parent whether it may
 * intercept. On down the parent is blocked. A move wider than tall releases it, and a taller move
 * keeps it blocked only while the list can still scroll that way. Up and cancel release it again,
 * and every event still goes through the normal RecyclerView dispatch.
 */
package io.garvotix.exchange.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a ViewPager2 page: a mostly vertical drag stays with the list, a mostly
 * horizontal one is handed to the pager so the user can swipe to the next page.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    /**
     * Where the last ACTION_DOWN landed; every later move is measured from here.
     */
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocking at once keeps the pager from taking the gesture before its direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                if (dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // startY - y is positive when the finger moves up, so this asks whether the
                    // list can still scroll down; at the bottom of the list it returns false and
                    // the parent may intercept.
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically((int) (startY - ev.getY())));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
