// Stand-in for MPAndroidChart's pie chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Draws the slices of its data (read through IPieDataSet) as a ring around a hole holding the
 * centre text, each slice in its colour and labelled outside. The highlighted slice is pulled out
 * a little. Dragging turns the pie; a tap highlights the slice under the finger when tap
 * highlighting is on.
 */
public class PieChart extends PieRadarChartBase<Object> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private CharSequence centerText;
    private boolean usePercentValues;
    private float holeRadiusPercent = 50f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        holePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        labelPaint.setTextSize(11 * scaled);
        labelPaint.setColor(Color.DKGRAY);
        centerTextPaint.setTextSize(12 * scaled);
        centerTextPaint.setColor(Color.BLACK);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        // The flag is only stored: drawing never reads it here, while MPAndroidChart shows slice
        // values as percentages when it is on.
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    @Override
    public boolean isEmpty() {
        return slices() == null || slices().getEntryCount() == 0;
    }

    private IPieDataSet slices() {
        // MPAndroidChart's PieChart takes a PieData holding the set. Here the data must itself be
        // an IPieDataSet, and any other object draws no slices.
        return data instanceof IPieDataSet ? (IPieDataSet) data : null;
    }

    private float total(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    @Override
    public int getIndexForAngle(float angle) {
        IPieDataSet set = slices();
        if (set == null) {
            return -1;
        }
        float total = total(set);
        if (total <= 0f) {
            return -1;
        }
        float relative = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (relative < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IPieDataSet set = slices();
        MPPointF center = getCenterOffsets();
        float radius = getRadius() * 0.75f;
        if (set != null) {
            float total = total(set);
            float pullOut = radius * 0.06f;
            float angle = getRotationAngle();
            int highlightedIndex = highlighted == null || highlighted.length == 0 ? -1 : (int) highlighted[0].getX();
            for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
                PieEntry entry = set.getEntryForIndex(i);
                // This stub's ChartAnimator keeps phaseY at 1, so each slice always gets its full
                // sweep and the pie never animates.
                float sweep = Math.abs(entry.getValue()) / total * 360f * animator.getPhaseY();
                double middle = Math.toRadians(angle + sweep / 2f);
                float shift = i == highlightedIndex ? pullOut : 0f;
                float cx = center.x + (float) Math.cos(middle) * shift;
                float cy = center.y + (float) Math.sin(middle) * shift;
                circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(circle, angle, sweep, true, slicePaint);
                drawSliceLabel(canvas, entry, set.getColor(i), middle, center, radius);
                angle += sweep;
            }
        }
        canvas.drawCircle(center.x, center.y, radius * holeRadiusPercent / 100f, holePaint);
        if (centerText != null && centerText.length() > 0) {
            int width = (int) (radius * holeRadiusPercent / 100f * 1.6f);
            StaticLayout layout = StaticLayout.Builder
                    .obtain(centerText, 0, centerText.length(), centerTextPaint, Math.max(1, width))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            int count = canvas.save();
            canvas.translate(center.x - width / 2f, center.y - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(count);
        }
        drawDescription(canvas);
    }

    /**
     * Writes the slice's label outside it, joined to the slice by a short line.
     */
    private void drawSliceLabel(Canvas canvas, PieEntry entry, int color, double middle, MPPointF center, float radius) {
        String label = entry.getLabel();
        if (label == null || label.isEmpty()) {
            return;
        }
        float cos = (float) Math.cos(middle);
        float sin = (float) Math.sin(middle);
        float startX = center.x + cos * radius;
        float startY = center.y + sin * radius;
        float bendX = center.x + cos * radius * 1.12f;
        float bendY = center.y + sin * radius * 1.12f;
        float endX = bendX + (cos >= 0 ? 1 : -1) * radius * 0.08f;
        linePaint.setColor(color);
        canvas.drawLine(startX, startY, bendX, bendY, linePaint);
        canvas.drawLine(bendX, bendY, endX, bendY, linePaint);
        float textWidth = labelPaint.measureText(label);
        float textX = cos >= 0 ? endX + 4 : endX - 4 - textWidth;
        textX = Math.max(0, Math.min(getWidth() - textWidth, textX));
        canvas.drawText(label, textX, bendY + labelPaint.getTextSize() / 3, labelPaint);
    }
}
