// Stand-in for the zhpan indicator that draws one drawable per page.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * Draws a row of drawables, one per page: the checked drawable for the current page and the
 * normal one for the rest, each at its own size, separated by the gap.
 */
public class DrawableIndicator extends BaseIndicatorView {
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int normalWidth;
    private int normalHeight;
    private int checkedWidth;
    private int checkedHeight;
    private int gap;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Without a size set, each drawable keeps its own intrinsic size.
     */
    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normalDrawable = ContextCompat.getDrawable(getContext(), normalRes);
        checkedDrawable = ContextCompat.getDrawable(getContext(), checkedRes);
        if (normalWidth == 0 && normalDrawable != null) {
            normalWidth = normalDrawable.getIntrinsicWidth();
            normalHeight = normalDrawable.getIntrinsicHeight();
        }
        if (checkedWidth == 0 && checkedDrawable != null) {
            checkedWidth = checkedDrawable.getIntrinsicWidth();
            checkedHeight = checkedDrawable.getIntrinsicHeight();
        }
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = getPageSize();
        int width = pages <= 0 ? 0 : (pages - 1) * (normalWidth + gap) + checkedWidth;
        int height = Math.max(normalHeight, checkedHeight);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pages = getPageSize();
        if (pages <= 1 || normalDrawable == null || checkedDrawable == null) {
            return;
        }
        int rowHeight = Math.max(normalHeight, checkedHeight);
        int left = getPaddingLeft();
        int current = getCurrentPosition();
        for (int i = 0; i < pages; i++) {
            boolean checked = i == current;
            Drawable drawable = checked ? checkedDrawable : normalDrawable;
            int width = checked ? checkedWidth : normalWidth;
            int height = checked ? checkedHeight : normalHeight;
            int top = getPaddingTop() + (rowHeight - height) / 2;
            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
            left += width + gap;
        }
    }
}
