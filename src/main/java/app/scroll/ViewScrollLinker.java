/*
 * Couples a view's translation and scrolling to drag or animation offsets. The constructor makes
 * one view the anchor, scroll and target view; updateTranslation shifts the anchor and optional
 * edge views by an offset, findTargetChild picks the scrollable child under a touch point, and
 * tryScroll with onAnimationUpdate drives animated scrolling. tryScroll stores its delta in
 * offsetY, and each animation frame scrolls by the change from that stored value and then saves
 * the new one.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import touch.ViewHitChecker;

public final class ViewScrollLinker implements ValueAnimator.AnimatorUpdateListener {
    public final View anchorView;
    public View scrollView;
    public View targetView;
    public int offsetY = 0;
    public View topView;
    public View bottomView;
    public boolean bottomEnabled = true;
    public boolean topEnabled = true;
    public ViewHitChecker edgeChecker = new ViewHitChecker();

    public ViewScrollLinker(View view) {
        scrollView = view;
        anchorView = scrollView;
        targetView = scrollView;
    }

    public boolean canScrollTop() {
        return topEnabled && edgeChecker.hitTestUnclipped(targetView);
    }

    public boolean canScrollBottom() {
        return bottomEnabled && edgeChecker.hitTest(targetView);
    }

    /**
     * An id of -1 means no view; a positive top moves the max-top view, a negative one the
     * max-bottom view, and either case keeps the anchor at 0. Example: top 40 with the max-top
     * view found gives that view 40, anchor 0, topView 40, bottomView 0; if it is not found the
     * anchor moves 40 instead.
     */
    public void updateTranslation(int top, int maxTopId, int maxBottomId) {
        boolean isTopResizing = false;
        if (maxTopId != -1) {
            View maxTopView = anchorView.findViewById(maxTopId);
            if (maxTopView != null) {
                if (top > 0) {
                    maxTopView.setTranslationY(top);
                    isTopResizing = true;
                } else if (maxTopView.getTranslationY() > 0f) {
                    maxTopView.setTranslationY(0f);
                }
            }
        }

        boolean isBottomResizing = false;
        if (maxBottomId != -1) {
            View maxBottomView = anchorView.findViewById(maxBottomId);
            if (maxBottomView != null) {
                if (top < 0) {
                    maxBottomView.setTranslationY(top);
                    isBottomResizing = true;
                } else if (maxBottomView.getTranslationY() < 0f) {
                    maxBottomView.setTranslationY(0f);
                }
            }
        }

        boolean isResizing = isTopResizing || isBottomResizing;
        if (!isResizing) {
            anchorView.setTranslationY(top);
        } else {
            anchorView.setTranslationY(0);
        }

        if (topView != null) {
            topView.setTranslationY(Math.max(0, top));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, top));
        }
    }

    /**
     * Children are checked from last to first; a hit child is returned if scrollable, otherwise
     * the search descends into it with the point shifted into its coordinates and shifted back
     * afterwards, so the caller's point ends unchanged. A ViewPager is always descended into, and
     * with no hit the given target is returned.
     */
    public static View findTargetChild(View child, PointF point, View target) {
        if (child instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) child;
            int count = vg.getChildCount();
            PointF pointOffset = new PointF();
            while (count > 0) {
                count--;
                View subChild = vg.getChildAt(count);
                if (SmartUtil.isTransformedTouchPointInView(vg, subChild, point.x, point.y, pointOffset)) {
                    if (subChild instanceof ViewPager || !SmartUtil.isScrollableView(subChild)) {
                        point.offset(pointOffset.x, pointOffset.y);
                        View newTarget = findTargetChild(subChild, point, target);
                        point.offset(-pointOffset.x, -pointOffset.y);
                        return newTarget;
                    } else {
                        return subChild;
                    }
                }
            }
        }
        return target;
    }

    public ViewScrollLinker tryScroll(int deltaY) {
        // Returns null when the view cannot move that way: a negative delta needs room to scroll
        // down, a positive one room to scroll up, and a zero delta never scrolls.
        if (scrollView == null || deltaY == 0 || (deltaY < 0 && !scrollView.canScrollVertically(1)) || (deltaY > 0 && !scrollView.canScrollVertically(-1))) {
            return null;
        } else {
            offsetY = deltaY;
            return this;
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        int newOffsetY = (Integer) value;
        try {
            float scaleY = scrollView.getScaleY();
            // Each frame scrolls by the change since the previous value, scaled by scaleY: going
            // from 100 to 80 at scale 1 scrolls by -20. Lists move their items through
            // scrollListBy.
            float scrollValue = (newOffsetY - offsetY) * scaleY;
            if (scrollView instanceof AbsListView) {
                AbsListView listView = (AbsListView) scrollView;
                listView.scrollListBy((int) scrollValue);
            } else {
                scrollView.scrollBy(0, (int) scrollValue);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // offsetY is updated even when scrolling throws, so the next frame measures from this
        // value.
        offsetY = newOffsetY;
    }
}
