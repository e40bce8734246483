package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ascendex.exchange.R;

/**
 * The labels under a leverage or amount slider: five evenly spaced marks from the lowest to the
 * highest value, e.g. "1X 25X 50X 75X 100X" for a maximum leverage of 100. Without a maximum it
 * shows the percentages 0% to 100%.
 */
public class LeverageTextView extends View {

    private static final int MARKS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue;

    public LeverageTextView(Context context) {
        this(context, null);
    }

    public LeverageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.theme_txt_color_sub));
    }

    /**
     * Labels the marks from 1X up to maxValue X.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        requestLayout();
        invalidate();
    }

    /**
     * Back to the percentage labels.
     */
    public void reset() {
        maxValue = 0;
        invalidate();
    }

    private String label(int mark) {
        if (maxValue <= 0) {
            return (mark * 100 / (MARKS - 1)) + "%";
        }
        int value = mark == 0 ? 1 : Math.max(1, Math.round(maxValue * mark / (float) (MARKS - 1)));
        return value + "X";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float baseline = getPaddingTop() - paint.getFontMetrics().top;
        for (int mark = 0; mark < MARKS; mark++) {
            String text = label(mark);
            float textWidth = paint.measureText(text);
            float center = left + width * mark / (MARKS - 1);
            float x = Math.max(left, Math.min(left + width - textWidth, center - textWidth / 2f));
            canvas.drawText(text, x, baseline, paint);
        }
    }
}
