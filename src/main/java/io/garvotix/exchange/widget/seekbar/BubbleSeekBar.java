/*
 * Draws a horizontal track with a filled part and a round thumb, turns touch drags into a value
 * between min and max, and shows that value in a small window-level bubble above the thumb while
 * the finger is down. The value lives in progressValue. positionOf maps it to a pixel x, and
 * calculateProgress maps animatedPosition back to a value. ACTION_DOWN asks the parent not to
 * intercept, tells the listener and calls showBubble; ACTION_UP or ACTION_CANCEL releases the
 * parent, calls hideBubble and tells the listener. The bubble window uses this view's window
 * token, so it is added only while the view is attached and is removed on detach.
 */
package io.garvotix.exchange.widget.seekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import progress.OnProgressChangedListener;

/**
 * A percentage slider for order amounts: a track from min to max (0 to 100 unless configured),
 * a thumb, and while dragging a bubble above the thumb that shows the value. Listeners hear the
 * start of a drag, every change, and its end. configBuilder changes the range or the value in
 * one step.
 */
public class BubbleSeekBar extends View {

    /**
     * setProgress clamps progressValue into the range min to max.
     */
    public float min = 0f;
    public float max = 100f;
    public float progressValue = 0f;
    /**
     * When true the bubble shows the value with two decimals through getProgressFloat; otherwise
     * it shows the rounded whole number.
     */
    public boolean floatType = false;
    public long animDuration = 200L;

    /**
     * Thumb x in this view's own pixels. Bubble placement and calculateProgress read it, and it is
     * recomputed from progressValue on a size change and in updateProgressState.
     */
    public float animatedPosition;
    /**
     * The bubble's x in window coordinates, as returned by calculateBubbleCenterX.
     */
    public float bubbleCenterX;
    public boolean bubbleVisible;
    /**
     * True stops showBubble from showing the bubble at all.
     */
    public boolean bubbleHidden = false;

    /**
     * The bubble is a separate window added through windowManager with bubbleLayoutParams, so it
     * can draw above the slider outside this view's bounds.
     */
    public final WindowManager windowManager;
    public final BubbleView bubbleView;
    public final WindowManager.LayoutParams bubbleLayoutParams = new WindowManager.LayoutParams();
    public OnProgressChangedListener progressListener;


    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes converted from dp in the constructor.
     */
    private final float trackHeight;
    private final float thumbRadius;
    private final int activeColor = Color.parseColor("#3D6BF5");
    private final int inactiveColor = Color.parseColor("#E6E8ED");
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; ACTION_MOVE moves the thumb only while it is
     * set.
     */
    private boolean dragging;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackHeight = dp(3);
        thumbRadius = dp(8);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bubbleView = new BubbleView(context);
        bubbleLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleLayoutParams.gravity = Gravity.START | Gravity.TOP;
        bubbleLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The bubble takes neither focus nor touches, so the drag keeps reaching this view, and it
        // may be placed beyond the screen limits.
        bubbleLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // An application window needs the host's window token, which showBubble supplies once the
        // view is attached.
        bubbleLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The bubble is measured and its text set while it is not yet in the window; a TextView
        // that was measured needs layout params before its text can change.
        bubbleView.setLayoutParams(bubbleLayoutParams);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public int getProgress() {
        // Rounds half up, e.g. 33.5 gives 34.
        return Math.round(progressValue);
    }

    public float getProgressFloat() {
        // Keeps two decimals: 33.456 becomes Math.round(3345.6) = 3346, then 33.46.
        return Math.round(progressValue * 100f) / 100f;
    }

    /**
     * Moves the thumb to the value, kept within min and max, and tells the listener of the change
     * as not from the user.
     */
    public void setProgress(float progress) {
        progressValue = clamp(progress);
        animatedPosition = positionOf(progressValue);
        updateProgressState();
        invalidate();
        // The listener gets the rounded value, with false as the from-user flag.
        if (progressListener != null) progressListener.onProgressChanged(this, getProgress(), false);
    }

    /**
     * A builder holding the current range and value; build() applies what was changed.
     */
    public ConfigBuilder getConfigBuilder() {
        // The builder starts from the current values, so build() with untouched fields keeps the
        // range and re-applies the value.
        ConfigBuilder builder = new ConfigBuilder(this);
        builder.min = min;
        builder.max = max;
        builder.progress = progressValue;
        return builder;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /**
     * Whether the slider is on screen, so a value set on it is seen.
     */
    public boolean getVisibleP() {
        return getVisibility() == VISIBLE;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackLeft() {
        // Both track ends are inset by the thumb radius so that the thumb circle at either end
        // stays inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float positionOf(float value) {
        float span = max - min;
        // An empty or inverted range puts the thumb at the left end instead of dividing by zero.
        if (span <= 0) return trackLeft();
        // E.g. trackLeft 10, trackRight 210, range 0 to 100 and value 25: 10 + 25 / 100 * 200 =
        // 60.
        return trackLeft() + (value - min) / span * (trackRight() - trackLeft());
    }

    /**
     * The value under animatedPosition.
     */
    public float calculateProgress() {
        float width = trackRight() - trackLeft();
        // Before layout the width is zero or less, so the stored value is returned unchanged.
        if (width <= 0) return progressValue;
        // The inverse of positionOf: x 60 on a track from 10 to 210 gives 0 + 50 / 200 * 100 = 25,
        // which is then clamped.
        return clamp(min + (animatedPosition - trackLeft()) / width * (max - min));
    }

    /**
     * The x of the bubble in the window, centred over the thumb.
     */
    public float calculateBubbleCenterX() {
        int[] location = new int[2];
        getLocationInWindow(location);
        // The bubble is measured unconstrained so its width follows its text. The result is the
        // bubble's left edge, half that width to the left of the thumb.
        bubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return location[0] + animatedPosition - bubbleView.getMeasuredWidth() / 2f;
    }

    /**
     * Brings the bubble's position and text in line with the value.
     */
    public void updateProgressState() {
        animatedPosition = positionOf(progressValue);
        bubbleCenterX = calculateBubbleCenterX();
        bubbleView.setProgressText(floatType ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb plus the vertical padding; resolveSize lets an exact or
        // smaller parent size win.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track ends depend on the width, so the thumb x is recomputed for the new size.
        animatedPosition = positionOf(progressValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The thumb is drawn at the stored value, not at animatedPosition.
        float thumbX = positionOf(progressValue);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The full track is drawn in the inactive colour first, then the part up to the thumb is
        // drawn over it. When the slider is disabled, both parts use the inactive colour.
        trackPaint.setColor(inactiveColor);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        trackPaint.setColor(isEnabled() ? activeColor : inactiveColor);
        canvas.drawLine(trackLeft(), cy, thumbX, cy, trackPaint);
        // The thumb is a white filled circle with a ring stroked over it.
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(dp(2));
        thumbPaint.setColor(isEnabled() ? activeColor : inactiveColor);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
        // thumbPaint is shared across draws, so its style goes back to fill for the next white
        // circle.
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false, so the touch goes to other views.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps an enclosing scroll view from taking the drag until up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                if (progressListener != null) progressListener.onStartTracking(this);
                showBubble();
                moveTo(event.getX());
                // Returning true on down makes this view receive the following move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                hideBubble();
                if (progressListener != null) progressListener.onStopTracking(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // The finger x is held to the track ends before the thumb moves.
        float target = Math.max(trackLeft(), Math.min(trackRight(), x));
        ValueAnimator animator = ValueAnimator.ofFloat(animatedPosition, target);
        animator.setDuration(0);
        animator.addUpdateListener(new BubbleValueAnimatorListener(this));
        animator.start();
    }

    private void showBubble() {
        // Without a window token the bubble window cannot be added, so nothing happens before the
        // view is attached.
        if (bubbleHidden || getWindowToken() == null) return;
        bubbleVisible = true;
        bubbleLayoutParams.token = getWindowToken();
        // Position and text are set only while the bubble has no parent; otherwise only the posted
        // runnable runs.
        if (bubbleView.getParent() == null) {
            updateProgressState();
            int[] location = new int[2];
            getLocationInWindow(location);
            // Adding 0.5 before the cast rounds a non-negative x to the nearest pixel.
            bubbleLayoutParams.x = (int) (bubbleCenterX + 0.5f);
            // Places the bubble 36dp above the slider's top edge in the window.
            bubbleLayoutParams.y = (int) (location[1] - dp(36));
            bubbleView.setAlpha(0f);
            ValueAnimator add = ValueAnimator.ofFloat(0f, 1f);
            add.setDuration(0);
            add.addListener(new BubbleAddViewListener(this));
            add.start();
        }
        post(new BubbleFadeInRunnable(this));
    }

    private void hideBubble() {
        bubbleVisible = false;
        // Only a bubble that is in a window has anything to hide.
        if (bubbleView.getParent() != null) {
            post(new BubbleFadeOutRunnable(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (bubbleView.getParent() != null) {
            // removeViewImmediate takes the bubble out synchronously, before the window whose
            // token it uses goes away.
            windowManager.removeViewImmediate(bubbleView);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The bubble above the thumb showing the value.
     */
    public static class BubbleView extends TextView {
        public BubbleView(Context context) {
            super(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
            // The padding is 6dp at the sides and half that above and below.
            setPadding(padding, padding / 2, padding, padding / 2);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            setBackgroundColor(Color.parseColor("#3D6BF5"));
        }

        public void setProgressText(String text) {
            // Each value is shown with a percent sign, e.g. 25 becomes "25%".
            setText(text + "%");
        }
    }

    /**
     * Collects a new range and value and applies them to the slider on build().
     */
    public static class ConfigBuilder {
        private final BubbleSeekBar seekBar;
        public float min;
        public float max;
        public float progress;

        ConfigBuilder(BubbleSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public void build() {
            // A range whose max is not above its min is ignored and the old range is kept. The
            // progress is still applied and clamped to whichever range is in force, e.g. min 10,
            // max 10 and progress 50 on a 0 to 100 slider sets 50.
            if (max > min) {
                seekBar.min = min;
                seekBar.max = max;
            }
            seekBar.setProgress(progress);
        }
    }
}
