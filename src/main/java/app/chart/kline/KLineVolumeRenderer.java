/*
 * Builds candle shapes into two reused paths, one for entries that close below their open and one
 * for the rest, and resolves which entry the touch x selects. drawExtras resets the snap bounds
 * and selectionPending and draws the vertical grid lines from the column width set in
 * computeBuffer. computeAxisValues adds one entry's wick and body to a path and, while a selection
 * is pending, writes the snapped x into transformer.tmpPoint3[0] and the index into
 * dataSet.loadCount, which KLineInfoRenderer reads. renderLimitLines fills both paths, then
 * rewinds them for the next frame.
 */
package app.chart.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.model.CandleEntry;
import app.chart.model.ChartConfig;
import app.chart.style.TimeLineConfig;
import app.ids.ColorResources;
import chart.render.TimeRenderer;
import chart.renderer.ChartRenderer;
import indicator.CandleIndicator;

/**
 * Colors come from the volume green and red resources, while the shapes drawn are each entry's
 * wick and body.
 */
public final class KLineVolumeRenderer extends ChartRenderer<CandleIndicator, TimeRenderer> {
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG), upPaint = new Paint();
    public final Paint downPaint = new Paint();
    public final Path upPath = new Path();
    public final Path downPath = new Path();
    //列数
    public int columnCount;
    //中轴线的间距
    public float columnWidth;
    //柱子边框宽度的一半
    public float halfWidth;
    public TimeLineConfig settings;
    //本次绘制是否还未确定选中项
    public boolean selectionPending = true;
    //点选左边的限制
    public float leftBound;
    //点选右边的限制
    public float rightBound = 0;

    /**
     * Scratch endpoints for one grid line, overwritten for each line drawn.
     */
    public final float[] gridPoints  = new float[4];

    public KLineVolumeRenderer() {

    }

    @Override
    public final void computeAxisValues(int start, int end, int index, float[] y) {
        // Falling entries go to downPath; others, including close equal to open, go to upPath.
        CandleEntry e = (CandleEntry) transformer.dataSet.getEntry(index);
        boolean fill;
        Path path;
        if (e.close.scaledValue < e.open.scaledValue) {
            fill = settings.decreasingStyle == Paint.Style.STROKE;
            path = downPath;
        } else {
            fill = this.settings.increasingStyle == Paint.Style.STROKE;
            path = upPath;
        }
        // The code uses indices 0 and 2 as the body's left and right x, 1 to 5 and 7 to 3 as the
        // two wick spans, 5 and 7 as the body top and bottom, and 4 to 6 as the x range for hit
        // testing.
        float[] rects = viewPortHandler.getVertices(transformer, e, index);
        // For a stroked style the body is pulled in by half the stroke width on each side, so the
        // stroke stays within the entry's box.
        if (fill) {
            rects[0] += halfWidth;
            rects[2] -= halfWidth;
            rects[5] += halfWidth;
            rects[7] -= halfWidth;
        }
        // Flat bodies are widened to a visible height; e.g. open equal to close in fill style
        // gives 0 height, which grows to pointBorderWidth.
        if (rects[7] - rects[5] < settings.pointBorderWidth) {
            rects[5] -= halfWidth;
            rects[7] += halfWidth;
        }
        // Center x of the entry, used for the wick and as the snapped selection x.
        float x = rects[0] + (rects[2] - rects[0]) / 2;
        // A stroked style draws the wicks as lines; a filled style draws them as rectangles
        // pointBorderWidth wide.
        if (fill) {
            path.moveTo(x, rects[1]);
            path.lineTo(x, rects[5]);
            path.moveTo(x, rects[7]);
            path.lineTo(x, rects[3]);
        } else {
            path.addRect(x - halfWidth, rects[1], x + halfWidth, rects[5], Path.Direction.CW);
            path.addRect(x - halfWidth, rects[7], x + halfWidth, rects[3], Path.Direction.CW);
        }

        path.addRect(rects[0], rects[5], rects[2], rects[7], Path.Direction.CW);

        //点选选择
        if (this.transformer.scaled && selectionPending) {
            // The touch x is compared with this entry; once it matches, selectionPending stops
            // further entries from overwriting the result until drawExtras resets it.
            float focusX = transformer.tmpPoint3[0];
            if (rects[4] <= focusX && focusX <= rects[6]) {
                // Snaps the selection to the center of the touched entry.
                transformer.tmpPoint3[0] = x;
                transformer.dataSet.loadCount = index;
                selectionPending = false;
            } else if (focusX <= leftBound) {
                transformer.tmpPoint3[0] = leftBound;
                transformer.dataSet.loadCount = start;
                selectionPending = false;
            } else if (focusX >= rightBound) {
                transformer.tmpPoint3[0] = rightBound;
                transformer.dataSet.loadCount = end - 1;
                selectionPending = false;
            }
        }
    }

    @Override
    public final void renderLimitLines(Canvas canvas, float[] yAxisPoints) {
        // Drawing is clipped to the content area so shapes near the edges do not spill outside it.
        canvas.save();
        canvas.clipRect(contentRect);
        //填充
        downPath.close();
        upPath.close();
        canvas.drawPath(downPath, downPaint);
        canvas.drawPath(upPath, upPaint);
        // Rewinding empties the paths for the next frame; without it each frame's shapes would be
        // added to the last.
        downPath.rewind();
        upPath.rewind();
        canvas.restore();
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {

    }

    @Override
    public final void init(TimeRenderer transformer, CandleIndicator viewPortHandler) {
        super.init(transformer, viewPortHandler);
        settings = (TimeLineConfig) transformer.config;

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(settings.borderWidth);
        gridPaint.setColor(settings.borderColor);

        // Each path's paint uses the configured increasing or decreasing style, which also decides
        // how computeAxisValues shapes the wicks.
        upPaint.setStyle(settings.increasingStyle);
        upPaint.setStrokeWidth(settings.pointBorderWidth);
        upPaint.setColor(settings.context.getResources().getColor(ColorResources.volume_green));

        downPaint.setStyle(settings.decreasingStyle);
        downPaint.setStrokeWidth(settings.pointBorderWidth);
        downPaint.setColor(settings.context.getResources().getColor(ColorResources.volume_red));

        // Half the point border width, used both for stroke insets and for the thickness of filled
        // wicks.
        halfWidth = settings.pointBorderWidth / 2f;
    }

    @Override
    public final void computeBuffer() {
        transformer.computeBounds(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        // One extra column is added once ChartConfig.isLoaded is set.
        columnCount = ChartConfig.isLoaded ? settings.markerPointStartMargin + 1 : settings.markerPointStartMargin;
        // E.g. a 1000 px wide content area with 5 columns gives columns 200 px wide.
        columnWidth = contentRect.width() / columnCount;
    }

    @Override
    public final void drawExtras(Canvas canvas, int startIndex, int endIndex) {
        // Snap limits for touches outside the visible entries, mapped from startIndex + 0.5 and
        // endIndex - 0.5.
        leftBound = transformer.mapX(startIndex + 0.5f);
        rightBound = transformer.mapX(endIndex - 0.5f);
        // Re-opens selection so the next per-entry pass can resolve the touch point again.
        selectionPending = true;

        int lineCount = columnCount;

        // Lines are drawn only at inner column boundaries, so 5 columns give 4 lines, at 200, 400,
        // 600 and 800 px from the left for 200 px columns.
        for (int i = 1; i < lineCount; i++) {
            //列
            gridPoints[0] = i * columnWidth + contentRect.left;
            gridPoints[1] = contentRect.top - 100;
            gridPoints[2] = i * columnWidth + contentRect.left;
            // The line's lower end depends on the content height and on ChartConfig.isLoaded.
            gridPoints[3] = contentRect.height() * 2 - (ChartConfig.isLoaded ? 60 : 200);
            canvas.drawLine(gridPoints[0], gridPoints[1], gridPoints[2], gridPoints[3], gridPaint);
        }
    }
}
