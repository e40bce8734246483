// Stand-in for the base view of the zhpan page indicators.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Tracks how many pages there are, which one is current and how far the pager has slid towards
 * the next one. The banner feeds it page events; subclasses draw from these values. In slide mode
 * 0 the indicator jumps on page change; in any other mode it also follows the slide.
 */
public class BaseIndicatorView extends View {
    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private int slideMode;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        slideProgress = 0f;
        invalidate();
    }

    /**
     * Follows the pager: the page count is taken from its adapter now, and each page change and
     * slide moves the indicator.
     */
    public void setupWithViewPager(ViewPager2 viewPager) {
        if (viewPager.getAdapter() != null) {
            setPageSize(viewPager.getAdapter().getItemCount());
        }
        onPageSelected(viewPager.getCurrentItem());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BaseIndicatorView.this.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                BaseIndicatorView.this.onPageSelected(position);
            }
        });
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (slideMode != 0 && pageSize > 1) {
            // The last page sliding on wraps to the first, so the progress is dropped there.
            currentPosition = position;
            slideProgress = position == pageSize - 1 ? 0f : positionOffset;
            invalidate();
        }
    }
}
