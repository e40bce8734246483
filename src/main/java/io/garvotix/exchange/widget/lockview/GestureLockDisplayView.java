package io.garvotix.exchange.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The small preview above a pattern being set up: a dotCount x dotCount grid whose dots in
 * selectedDots (cell numbers) are drawn in the selected colour.
 */
public class GestureLockDisplayView extends View {

    public final List<Integer> selectedDots = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    private int dotSelectedColor = Color.BLUE;
    private int dotUnSelectedColor = Color.GRAY;

    public GestureLockDisplayView(Context context) {
        super(context);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = Math.max(1, dotCount);
        invalidate();
    }

    public void setDotSelectedColor(int color) {
        dotSelectedColor = color;
        invalidate();
    }

    public void setDotUnSelectedColor(int color) {
        dotUnSelectedColor = color;
        invalidate();
    }

    /**
     * Shows the given cells as selected.
     */
    public void setSelectedDots(List<Integer> dots) {
        selectedDots.clear();
        if (dots != null) {
            selectedDots.addAll(dots);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float cell = size / (float) dotCount;
        float radius = cell / 4f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        for (int row = 0; row < dotCount; row++) {
            for (int col = 0; col < dotCount; col++) {
                int index = row * dotCount + col;
                paint.setColor(selectedDots.contains(index) ? dotSelectedColor : dotUnSelectedColor);
                canvas.drawCircle(left + cell * (col + 0.5f), top + cell * (row + 0.5f), radius, paint);
            }
        }
    }
}
