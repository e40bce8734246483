// Stand-in for the WheelView scroll wheel of Android-PickerView.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheel.scroll.FlingTask;
import wheel.scroll.ScrollTask;
import wheel.scroll.WheelMessageHandler;

/**
 * A vertical wheel of items from a WheelAdapter. The item in the middle slot is the selected one.
 * Dragging moves the wheel, a fling keeps it turning (FlingTask) and on release it settles on the
 * nearest item (ScrollTask); a tap above or below the middle turns to the tapped item. When it
 * comes to rest the OnItemSelectedListener is told the new index. A cyclic wheel wraps around,
 * otherwise it stops at its first and last items.
 */
public class WheelView extends View {

    /**
     * What set the wheel moving: a fling or a drag.
     */
    public enum ACTION {
        /**
         * The library's WheelView also has a CLICK constant for taps. This stub has only FLING and
         * DAGGLE, so a tap here schedules its ScrollTask directly rather than through
         * smoothScroll.
         */
        FLING, DAGGLE
    }

    /**
     * FILL draws the divider lines across the whole wheel, WRAP only under the middle text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    private static final int VELOCITY_FLING = 5;

    private final WheelMessageHandler handler;
    private final GestureDetector gestureDetector;
    /**
     * One daemon thread runs the fling and settle steps of every wheel.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        // Here every wheel shares this one static thread, whereas the library's WheelView gives
        // each wheel its own single-thread scheduled executor.
        Thread thread = new Thread(runnable, "WheelView");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> future;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public OnItemSelectedListener onItemSelectedListener;
    public boolean isLoop = true;

    private WheelAdapter adapter;
    private String label;
    private boolean centerLabel = true;
    private int gravity = Gravity.CENTER;
    private float textSize;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 9;
    private int textXOffset;
    private boolean alphaGradient;

    private float itemHeight;
    private float totalScrollY;
    private int initPosition;
    private float previousY;
    private long startTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelMessageHandler(this);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        applyPaints();
    }

    private void applyPaints() {
        paintOuterText.setColor(textColorOut);
        paintOuterText.setTextSize(textSize);
        paintOuterText.setTypeface(Typeface.DEFAULT);
        paintCenterText.setColor(textColorCenter);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setTypeface(Typeface.DEFAULT);
        paintIndicator.setColor(dividerColor);
        paintIndicator.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /**
     * The wheel posts its redraws and the end of each movement through this handler.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        this.initPosition = currentItem;
        this.totalScrollY = 0;
        invalidate();
    }

    /**
     * The item in the middle slot, computed from how far the wheel has turned since the last
     * setCurrentItem.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int steps = itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0;
        int index = initPosition + steps;
        if (isLoop) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * True draws the label once beside the middle item; false appends it to every item.
     */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
            applyPaints();
            requestLayout();
        }
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        applyPaints();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        applyPaints();
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        applyPaints();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        if (type != null) {
            this.dividerType = type;
            invalidate();
        }
    }

    /**
     * The item height is this multiple of the text height, kept between 1 and 4.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) {
            this.lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
            requestLayout();
        }
    }

    /**
     * An even count is raised by one so there is a middle slot.
     */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            // The count kept here is the shown rows only. The library's WheelView stores two more
            // than the visible count, so it can draw the half-hidden first and last rows, and it
            // sizes the wheel from that larger figure.
            this.itemsVisible = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    public void setTextXOffset(int offset) {
        this.textXOffset = offset;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * Stops a running fling or settle.
     */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Settles the wheel so that an item sits exactly in the middle slot.
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        if (itemHeight <= 0) {
            return;
        }
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int distance = (int) (offset > itemHeight / 2.0f ? itemHeight - offset : -offset);
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, VELOCITY_FLING, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        itemHeight = lineSpacingMultiplier * textHeight;
        int desiredHeight = (int) (itemHeight * itemsVisible);
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, paintCenterText.measureText(textOf(i)));
        }
        int desiredWidth = (int) (widest + getPaddingLeft() + getPaddingRight() + textXOffset * 2);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        if (!centerLabel && label != null) {
            text = text + label;
        }
        return text;
    }

    /**
     * Here items are drawn flat, in equal slots one item-height apart. The library's WheelView
     * draws them on a curved wheel, squashing and fading each row by its angle from the middle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        int steps = (int) (totalScrollY / itemHeight);
        float stepOffset = totalScrollY % itemHeight;
        int half = itemsVisible / 2;
        float centerTop = (getHeight() - itemHeight) / 2.0f;
        float centerBottom = centerTop + itemHeight;

        for (int slot = -half - 1; slot <= half + 1; slot++) {
            int index = initPosition + steps + slot;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float top = centerTop + slot * itemHeight - stepOffset;
            String text = textOf(index);
            float distance = Math.abs(top - centerTop) / itemHeight;
            boolean center = distance < 0.5f;
            Paint paint = center ? paintCenterText : paintOuterText;
            if (alphaGradient && !center) {
                paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (half + 1))));
            } else {
                paint.setAlpha(255);
            }
            float textWidth = paint.measureText(text);
            float x = textX(textWidth);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float baseline = top + (itemHeight + textBounds.height()) / 2.0f;
            canvas.drawText(text, x, baseline, paint);
            if (center && centerLabel && label != null) {
                canvas.drawText(label, x + textWidth + textBounds.height() / 4.0f, baseline, paintCenterText);
            }
        }

        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            String middle = textOf(getCurrentItem());
            float width = paintCenterText.measureText(middle);
            left = textX(width) - 10;
            right = left + width + 20;
        }
        canvas.drawLine(left, centerTop, right, centerTop, paintIndicator);
        canvas.drawLine(left, centerBottom, right, centerBottom, paintIndicator);
    }

    private float textX(float textWidth) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            x = getWidth() - getPaddingRight() - textWidth;
        } else {
            x = (getWidth() - textWidth) / 2.0f;
        }
        return x + textXOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top - itemHeight * 0.25f, Math.min(bottom + itemHeight * 0.25f, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!flung) {
                    long pressTime = System.currentTimeMillis() - startTime;
                    if (pressTime < 120 && itemHeight > 0) {
                        // A tap turns the tapped slot into the middle.
                        float fromCenter = event.getY() - getHeight() / 2.0f;
                        int slots = Math.round(fromCenter / itemHeight);
                        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
                        float snap = offset > itemHeight / 2.0f ? itemHeight - offset : -offset;
                        int distance = (int) (slots * itemHeight + snap);
                        cancelFuture();
                        future = executor.scheduleWithFixedDelay(new ScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
