/*
 * Draws the text as usual, then strokes a dashed line beneath the first line of text only, in the
 * current text colour. The constructor adds three dp of bottom padding so the dash has room below
 * the glyphs.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a dashed line under it, in the text colour, marking it as tappable for an
 * explanation (e.g. a transaction status).
 */
public class DashedUnderlineTextView extends AppCompatTextView {

    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashedUnderlineTextView(Context context) {
        this(context, null);
    }

    public DashedUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(density);
        // Dashes are 3 density units long with gaps of 2, stroked one density unit thick.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 2 * density}, 0));
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getLayout() == null || getText().length() == 0) return;
        dashPaint.setColor(getCurrentTextColor());
        // The line sits two stroke widths into the bottom padding. At density 2 that is 4 px down,
        // inside the 6 px the constructor added.
        float y = getHeight() - getPaddingBottom() + dashPaint.getStrokeWidth() * 2;
        float left = getCompoundPaddingLeft() + getLayout().getLineLeft(0);
        float right = getCompoundPaddingLeft() + getLayout().getLineRight(0);
        path.reset();
        path.moveTo(left, y);
        path.lineTo(right, y);
        canvas.drawPath(path, dashPaint);
    }
}
