/*
 * Draws a row of round nodes over a standard seek bar's track, spaced evenly from the left padding
 * edge to the right one. Each node is coloured by whether the current progress lies past it.
 * onMeasure must run before onDraw because it sets viewHeight, maxProgress and the per-unit
 * spacing that node positions depend on.
 */
package io.garvotix.exchange.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;
import app.datetime.DensityUtils2;

public class PercentNodeSeekBar extends AppCompatSeekBar {
    /**
     * Pixels of track width per progress unit, set in onMeasure.
     */
    public float nodeSpacing;
    public int maxProgress;
    public int viewHeight;
    public int nodeCount = 5;
    public float nodeSize;
    public Paint paint;

    public PercentNodeSeekBar(@NonNull Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public PercentNodeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Only this constructor reads XML attributes; node size defaults to 6dp and node count to 5.
     */
    public PercentNodeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PercentNodeSeekBar);
            nodeSize = typedArray.getDimension(R.styleable.PercentNodeSeekBar_nodeSize, DensityUtils2.dpToPx(6.0F));
            typedArray.getDimension(R.styleable.PercentNodeSeekBar_nodeLineHeight, DensityUtils2.dpToPx(6.0F));
            nodeCount = typedArray.getInt(R.styleable.PercentNodeSeekBar_nodeCount, 5);
            typedArray.recycle();
        }

        if (paint == null) {
            paint = new Paint();
        }

        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Nodes evenly spaced along the track; nodes the progress has passed get a different colour
        for (int i = 0; i < nodeCount; i++) {

            // With a 400px body, max 100 and 5 nodes, spacing is 4 and node 2 sits at 4*2*100/4 =
            // 200px past the left padding, the middle of the track.
            float x = (nodeSpacing * i * maxProgress / (nodeCount - 1)) + getPaddingLeft();

            // Progress is turned into pixels the same way, so at progress 60 (240px) nodes 0 to 2
            // get x_secondary and nodes 3 and 4 get the other colour.
            if (getProgress() * nodeSpacing + getPaddingLeft() <= x) {
                paint.setColor(getResources().getColor(R.color.dialog_bt_check_bg_color, null));
            } else {
                paint.setColor(getResources().getColor(R.color.x_secondary, null));
            }

            canvas.drawCircle(x, viewHeight / 2f, nodeSize / 2f, paint);
        }

        // The superclass draws afterwards, so the track and thumb paint over the nodes.
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        int viewBodyWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        maxProgress = getMax();
        nodeSpacing = viewBodyWidth / (float) maxProgress;
    }
}
