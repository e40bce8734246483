// Stand-in for the zhpan BannerViewPager: a paging banner with looping, autoplay and an indicator.
package com.zhpan.bannerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the items of its adapter in a ViewPager2. Settings are made first and take effect
 * in create(); refreshData then hands over the items. With looping on (and two or more items) the
 * pages wrap around; with autoplay on the banner turns a page every interval while its lifecycle is
 * resumed and no finger is on it. The indicator follows the current page. The neighbouring pages
 * can show by the reveal widths, separated by the page margin.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout implements LifecycleEventObserver {

    /**
     * Reports a tap on the page of the item at position.
     */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositePageTransformer compositeTransformer = new CompositePageTransformer();
    private MarginPageTransformer marginTransformer;

    private BaseBannerAdapter<T> adapter;
    private BaseIndicatorView indicatorView;
    private OnPageClickListener onPageClickListener;
    private Lifecycle lifecycle;

    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int interval = 3000;
    private int scrollDuration = 500;
    private int pageMargin;
    private int leftRevealWidth;
    private int rightRevealWidth;
    private int indicatorStyle;
    private int indicatorSlideMode;
    private int indicatorVisibility = View.VISIBLE;
    private boolean disallowParentInterceptDown;
    private boolean playing;
    private boolean touching;
    private ValueAnimator scrollAnimator;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1 && !touching) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getItemCount()) {
                    next = 0;
                }
                scrollTo(next);
            }
            if (playing) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setPageTransformer(compositeTransformer);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorView != null && adapter != null && adapter.getListSize() > 0) {
                    indicatorView.onPageScrolled(adapter.getRealPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null && adapter != null && adapter.getListSize() > 0) {
                    indicatorView.onPageSelected(adapter.getRealPosition(position));
                }
            }
        });
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : new ArrayList<>(adapter.items);
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * How long an automatic page turn takes, in milliseconds.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        this.leftRevealWidth = leftRevealWidth;
        this.rightRevealWidth = rightRevealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(BaseIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    /**
     * The indicator given to setIndicatorView draws in its own way whatever the style.
     */
    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    /**
     * 0 makes the indicator jump on page change; other modes let it follow the slide.
     */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    /**
     * When true, a finger going down on the banner keeps the parent from taking the gesture.
     */
    public BannerViewPager<T, VH> disallowParentInterceptDownEvent(boolean disallow) {
        this.disallowParentInterceptDown = disallow;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /**
     * Observes the lifecycle so that autoplay runs only while it is resumed.
     */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Drops the margin between pages that create() installs.
     */
    public void removeDefaultPageTransformer() {
        if (marginTransformer != null) {
            compositeTransformer.removeTransformer(marginTransformer);
            marginTransformer = null;
        }
    }

    /**
     * Applies the settings and attaches the adapter; the pages appear with refreshData.
     */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("You must set an adapter for BannerViewPager");
        }
        adapter.canLoop = canLoop;
        adapter.pageClickListener = (view, position) -> {
            if (onPageClickListener != null) {
                onPageClickListener.onPageClick(view, position);
            }
        };
        if (marginTransformer != null) {
            compositeTransformer.removeTransformer(marginTransformer);
        }
        marginTransformer = new MarginPageTransformer(pageMargin);
        compositeTransformer.addTransformer(marginTransformer);
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (leftRevealWidth > 0 || rightRevealWidth > 0) {
            recyclerView.setPadding(leftRevealWidth + pageMargin, 0, rightRevealWidth + pageMargin, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        }
        if (indicatorView != null) {
            indicatorView.setSlideMode(indicatorSlideMode);
            indicatorView.setVisibility(indicatorVisibility);
        }
        viewPager.setAdapter(adapter);
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setItems(list);
        int size = adapter.getListSize();
        if (indicatorView != null) {
            indicatorView.setPageSize(size);
            indicatorView.onPageSelected(0);
        }
        int start = 0;
        if (canLoop && size > 1) {
            // Starts in the middle on a page showing the first item, so it can go back as well.
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            start = middle - middle % size;
        }
        viewPager.setCurrentItem(start, false);
        startLoop();
    }

    /**
     * Moves to the page at item, animating the move when smoothScroll is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        if (autoPlay && !playing && adapter != null && adapter.getListSize() > 1
                && (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            playing = true;
            handler.postDelayed(turnPage, interval);
        }
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(turnPage);
    }

    /**
     * Turns to the page over scrollDuration by dragging the pager, since ViewPager2 has no duration
     * of its own.
     */
    private void scrollTo(int target) {
        int current = viewPager.getCurrentItem();
        int width = viewPager.getWidth();
        if (target != current + 1 || width == 0 || scrollDuration <= 0) {
            viewPager.setCurrentItem(target, target == current + 1);
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        final int distance = width - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        scrollAnimator = ValueAnimator.ofInt(0, distance);
        scrollAnimator.setDuration(scrollDuration);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        final int[] dragged = {0};
        scrollAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (viewPager.isFakeDragging()) {
                viewPager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
            if (value == distance && viewPager.isFakeDragging()) {
                viewPager.endFakeDrag();
            }
        });
        if (viewPager.beginFakeDrag()) {
            scrollAnimator.start();
        } else {
            viewPager.setCurrentItem(target, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (disallowParentInterceptDown && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                startLoop();
                break;
            case ON_PAUSE:
                stopLoop();
                break;
            case ON_DESTROY:
                stopLoop();
                source.getLifecycle().removeObserver(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }
}
