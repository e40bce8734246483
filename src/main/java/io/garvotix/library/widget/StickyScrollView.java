package io.garvotix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view whose child tagged "sticky" stays pinned to the top once it is scrolled up to it,
 * like the tab bar of the k-line page.
 */
public class StickyScrollView extends NestedScrollView {

    private static final String STICKY_TAG = "sticky";

    private View stickyView;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyView = getChildCount() > 0 ? findSticky(getChildAt(0)) : null;
    }

    private View findSticky(View view) {
        if (STICKY_TAG.equals(view.getTag())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findSticky(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private int topInContent(View view) {
        int top = 0;
        View current = view;
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return top;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickyView == null) return;
        int stickyTop = topInContent(stickyView) - getChildAt(0).getTop();
        if (getScrollY() > stickyTop) {
            // Draw the sticky view again at the top edge of the visible area.
            canvas.save();
            canvas.translate(getPaddingLeft() + stickyView.getLeft(), getScrollY());
            stickyView.draw(canvas);
            canvas.restore();
        }
    }
}
