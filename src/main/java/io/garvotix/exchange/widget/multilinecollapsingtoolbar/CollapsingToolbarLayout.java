package io.garvotix.exchange.widget.multilinecollapsingtoolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import app.ui.collapsing.CollapsingTextHelper;
import app.ui.collapsing.ViewOffsetHelper;

/**
 * A collapsing toolbar whose title may take several lines while expanded. Placed directly in an
 * AppBarLayout, it follows the bar's scroll through ToolbarOffsetListener: pinned children
 * (collapse mode 1) hold still, parallax children (mode 2) drift at their multiplier, the title
 * shrinks from its expanded to its collapsed bounds, and the content scrim shows once the layout
 * is collapsed to twice its minimum height.
 */
public class CollapsingToolbarLayout extends FrameLayout {

    /** Offset helpers of the children, kept per view so each child keeps its laid-out top. */
    private final WeakHashMap<View, ViewOffsetHelper> offsetHelpers = new WeakHashMap<>();

    public final CollapsingTextHelper collapsingTextHelper;
    public Drawable contentScrim;
    public WindowInsetsCompat lastInsets;
    public int verticalOffset;
    private int scrimAlpha;
    private ToolbarOffsetListener offsetListener;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsingTextHelper = new CollapsingTextHelper(this);
        setWillNotDraw(false);
        // The top inset is kept so the scroll range and the scrim leave room for the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            lastInsets = ViewCompat.getFitsSystemWindows(v) ? insets : null;
            requestLayout();
            return insets.consumeSystemWindowInsets();
        });
    }

    /** The offset helper of a child, created on first use. */
    public static ViewOffsetHelper getViewOffsetHelper(View view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof CollapsingToolbarLayout)) {
            return new ViewOffsetHelper(view);
        }
        WeakHashMap<View, ViewOffsetHelper> helpers = ((CollapsingToolbarLayout) parent).offsetHelpers;
        ViewOffsetHelper helper = helpers.get(view);
        if (helper == null) {
            helper = new ViewOffsetHelper(view);
            helpers.put(view, helper);
        }
        return helper;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (offsetListener == null) {
                offsetListener = new ToolbarOffsetListener(this);
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(offsetListener);
            ViewCompat.requestApplyInsets(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (offsetListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int insetTop = lastInsets != null ? lastInsets.getSystemWindowInsetTop() : 0;
        // Each child's laid-out position is what its scroll offsets are measured from.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (insetTop > 0 && !ViewCompat.getFitsSystemWindows(child) && child.getTop() < insetTop) {
                ViewCompat.offsetTopAndBottom(child, insetTop);
            }
            ViewOffsetHelper helper = getViewOffsetHelper(child);
            helper.layoutTop = child.getTop();
            helper.topAndBottomOffset = 0;
            helper.leftAndRightOffset = 0;
        }
        // The expanded title fills the layout's padded box; the collapsed one sits in the
        // minimum-height strip at the top.
        int width = right - left;
        int height = bottom - top;
        int collapsedHeight = Math.max(ViewCompat.getMinimumHeight(this), 1);
        collapsingTextHelper.expandedBounds.set(getPaddingLeft(), insetTop + getPaddingTop(),
                width - getPaddingRight(), height - getPaddingBottom());
        collapsingTextHelper.collapsedBounds.set(getPaddingLeft(), insetTop,
                width - getPaddingRight(), insetTop + collapsedHeight);
        collapsingTextHelper.expandedLeft = getPaddingLeft();
        collapsingTextHelper.expandedTop = insetTop + getPaddingTop();
        collapsingTextHelper.collapsedLeft = getPaddingLeft();
        collapsingTextHelper.collapsedTop = insetTop;
        collapsingTextHelper.calculateBounds();
        collapsingTextHelper.recalculate();
        updateScrimVisibility();
    }

    /**
     * Shows the content scrim once the visible height is at most twice the minimum height (plus
     * the top inset), and hides it above that.
     */
    public final void updateScrimVisibility() {
        if (contentScrim == null) {
            return;
        }
        int insetTop = lastInsets != null ? lastInsets.getSystemWindowInsetTop() : 0;
        int trigger = ViewCompat.getMinimumHeight(this) * 2 + insetTop;
        int alpha = getHeight() + verticalOffset < trigger ? 255 : 0;
        if (alpha != scrimAlpha) {
            scrimAlpha = alpha;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (contentScrim != null && scrimAlpha > 0) {
            contentScrim.setBounds(0, 0, getWidth(), getHeight());
            contentScrim.mutate().setAlpha(scrimAlpha);
            contentScrim.draw(canvas);
        }
        // The title is drawn at its current position and scale.
        CollapsingTextHelper helper = collapsingTextHelper;
        if (helper.drawTitle && helper.textLayout != null) {
            int saveCount = canvas.save();
            canvas.translate(helper.currentLeft, helper.currentTop);
            if (helper.scale != 1f) {
                canvas.scale(helper.scale, helper.scale);
            }
            helper.textLayout.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * collapseMode 0 scrolls the child with the layout, 1 pins it, 2 moves it by
     * parallaxMultiplier of the scroll.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int collapseMode = 0;
        public float parallaxMultiplier = 0.5f;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
