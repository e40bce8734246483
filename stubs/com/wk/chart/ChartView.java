// Stand-in for the wk k-line chart view: draws the adapter's candles, time line and indicators.
package com.wk.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.ascendex.exchange.R;
import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.ModuleType;
import com.wk.chart.enumeration.ObserverArg;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import app.chart.ChartCallback;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;
import app.chart.style.ChartAttrParser;
import app.chart.style.ChartConfig;
import app.chart.style.TimeLineConfig;
import app.chart2.ChartBase;
import app.chart2.KLineChart;
import app.chart3.ChartModel;
import app.ids.ChartAttr;
import chart.render.IndicatorRenderer;

/**
 * Draws the entries of its adapter: the main chart (candles, or a close-price line for the time
 * line) with the selected main indicators over it, the selected sub charts (volume, MACD, KDJ,
 * RSI, WR) below it, a value grid and a time axis. Which parts show comes from the enclosing
 * ChartLayout. The newest entry sits at the right edge; dragging scrolls back in time, a fling
 * keeps scrolling, pinching zooms. A long press highlights the entry under the finger with an
 * information box; a tap clears it. A tap on the marker at the end of the last-price line reports
 * that price to the interactive handler. The chart redraws on every change its adapter notifies.
 */
public class ChartView extends View {
    private static final float MIN_ZOOM = 0.25f;
    private static final float MAX_ZOOM = 4f;

    /**
     * Spacing, colours and zoom (currentScale) of the chart.
     */
    public final ChartConfig chartConfig;
    /**
     * A renderer the app may attach to follow the chart; the chart draws without one.
     */
    public IndicatorRenderer indicatorRenderer;
    /**
     * Renderers the app adds to the main chart; the chart itself draws without any.
     */
    public final List<Object> renderers = new ArrayList<>();
    public final OverScroller scroller;
    public int lastScrollX;
    /**
     * How far, in pixels, the chart is scrolled back from its newest entry.
     */
    public float scrollOffset;
    /**
     * True once data has been laid out after the last reset.
     */
    public boolean dataReady;
    /**
     * Whether the information box lists the volume.
     */
    public boolean showVolumeInfo = true;

    private ChartBase adapter;
    private ChartCallback interactiveHandler;
    private int lastSize;
    private int highlightIndex = -1;
    private float highlightY;

    private final Observer dataObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            final ObserverArg change = arg instanceof ObserverArg ? (ObserverArg) arg : ObserverArg.NORMAL;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDataChanged(change);
            } else {
                post(() -> onDataChanged(change));
            }
        }
    };

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lastPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF mainRect = new RectF();
    private final RectF markerRect = new RectF();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private float mainMin;
    private float mainMax;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartConfig = new TimeLineConfig(context);
        scroller = new OverScroller(context);
        float density = getResources().getDisplayMetrics().density;
        chartConfig.labelSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        chartConfig.pointWidth = 6 * density;
        chartConfig.pointSpace = 2 * density;
        chartConfig.currentScale = 1f;
        if (attrs != null) {
            // Attributes set on the view in its layout override these defaults.
            TypedArray array = context.obtainStyledAttributes(attrs, ChartAttr.ChartAttr);
            ChartAttrParser.applyAttributes(array, chartConfig);
            array.recycle();
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (markerRect.contains(e.getX(), e.getY()) && interactiveHandler != null) {
                    CandleEntry last = entryAt(lastSize - 1);
                    if (last != null) {
                        interactiveHandler.onChartMessage(last.close.text);
                    }
                    return true;
                }
                if (highlightIndex >= 0) {
                    clearHighlight();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                highlightAt(e.getX(), e.getY());
                disallowParentIntercept(true);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (highlightIndex >= 0) {
                    highlightAt(e2.getX(), e2.getY());
                    return true;
                }
                scrollBy(-distanceX);
                disallowParentIntercept(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (highlightIndex >= 0) {
                    return false;
                }
                lastScrollX = 0;
                scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = chartConfig.currentScale * detector.getScaleFactor();
                chartConfig.currentScale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
                updateRenderData();
                postInvalidateOnAnimation();
                return true;
            }
        });
        applyPaints();
    }

    private void applyPaints() {
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(chartConfig.lineColor);
        gridPaint.setStrokeWidth(Math.max(1f, chartConfig.gridDividingLineWidth));
        labelPaint.setColor(chartConfig.labelColor);
        labelPaint.setTextSize(chartConfig.labelSize);
        upPaint.setColor(chartConfig.increasingColor);
        upPaint.setStyle(chartConfig.increasingStyle);
        upPaint.setStrokeWidth(density);
        downPaint.setColor(chartConfig.decreasingColor);
        downPaint.setStyle(chartConfig.decreasingStyle);
        downPaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Math.max(density, chartConfig.lineWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(chartConfig.cursorLineColor);
        highlightPaint.setStrokeWidth(density);
        boxPaint.setColor(chartConfig.selectorBackgroundColor);
        lastPricePaint.setColor(chartConfig.cursorLineColor);
        lastPricePaint.setStrokeWidth(density);
        lastPricePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setAdapter(ChartBase adapter) {
        if (this.adapter != null) {
            this.adapter.observable.deleteObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.addObserver(dataObserver);
        }
        onDataChanged(ObserverArg.INIT);
    }

    public ChartBase getAdapter() {
        return adapter;
    }

    public void setInteractiveHandler(ChartCallback interactiveHandler) {
        this.interactiveHandler = interactiveHandler;
    }

    /**
     * Leaves this much room, in pixels, right of the newest entry.
     */
    public void setRightScrollOffset(float offset) {
        chartConfig.rightScrollOffset = offset;
        updateRenderData();
        invalidate();
    }

    /**
     * Redraws after the enclosing layout switched the chart's parts.
     */
    public void refresh() {
        updateRenderData();
        invalidate();
    }

    /**
     * Returns to the newest entries: drops the highlight, stops any fling and scrolls to the end.
     */
    public void reset() {
        clearHighlight();
        lastScrollX = 0;
        scrollOffset = 0f;
        updateRenderData();
        invalidate();
    }

    /**
     * Drops the highlighted entry and stops any fling.
     */
    public void clearHighlight() {
        highlightIndex = -1;
        scroller.forceFinished(true);
        disallowParentIntercept(false);
        invalidate();
    }

    /**
     * Keeps the scroll position inside the data after the data, the size or the zoom changed.
     */
    public void updateRenderData() {
        lastSize = adapter == null ? 0 : adapter.size;
        scrollOffset = Math.max(0f, Math.min(maxScrollOffset(), scrollOffset));
        if (highlightIndex >= lastSize) {
            highlightIndex = -1;
        }
    }

    /**
     * The adapter's indicator settings changed: colours and zoom are applied again and the chart
     * redrawn.
     */
    public void onConfigChanged() {
        applyPaints();
        updateRenderData();
        dataReady = lastSize > 0;
        invalidate();
    }

    private void onDataChanged(ObserverArg change) {
        int previousSize = lastSize;
        switch (change) {
            case INIT:
                scroller.forceFinished(true);
                lastScrollX = 0;
                scrollOffset = 0f;
                highlightIndex = -1;
                updateRenderData();
                dataReady = lastSize > 0;
                if (dataReady && interactiveHandler != null) {
                    interactiveHandler.onChartReady();
                }
                break;
            case CONFIG_CHANGE:
                onConfigChanged();
                return;
            default:
                updateRenderData();
                // A view scrolled back stays on the same entries when new ones arrive.
                if (scrollOffset > 0 && lastSize > previousSize) {
                    scrollOffset = Math.min(maxScrollOffset(), scrollOffset + (lastSize - previousSize) * step());
                }
                dataReady = true;
                break;
        }
        postInvalidateOnAnimation();
    }

    private float step() {
        return (chartConfig.pointWidth + chartConfig.pointSpace) * chartConfig.currentScale;
    }

    private float contentRight() {
        return getWidth() - chartConfig.rightScrollOffset;
    }

    private float maxScrollOffset() {
        return Math.max(0f, lastSize * step() - contentRight());
    }

    private void scrollBy(float dx) {
        scrollOffset = Math.max(0f, Math.min(maxScrollOffset(), scrollOffset + dx));
        invalidate();
    }

    private float xOf(int index) {
        return contentRight() - (lastSize - 1 - index + 0.5f) * step() + scrollOffset;
    }

    private int indexAt(float x) {
        int index = Math.round((lastSize - 1) - (contentRight() + scrollOffset - x) / step() + 0.5f);
        return Math.max(0, Math.min(lastSize - 1, index));
    }

    private CandleEntry entryAt(int index) {
        if (adapter == null || index < 0 || index >= lastSize) {
            return null;
        }
        return (CandleEntry) adapter.getEntry(index);
    }

    private void highlightAt(float x, float y) {
        if (lastSize == 0) {
            return;
        }
        highlightIndex = indexAt(x);
        highlightY = Math.max(mainRect.top, Math.min(mainRect.bottom, y));
        invalidate();
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && highlightIndex < 0) {
            disallowParentIntercept(false);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            scrollBy(x - lastScrollX);
            lastScrollX = x;
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRenderData();
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }

    private ChartLayout layout() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ChartLayout) {
                return (ChartLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ChartLayout layout = layout();
        ModuleType mainType = layout == null ? ModuleType.CANDLE : layout.getMainModule();
        List<ModuleType> overlays = layout == null ? new ArrayList<>() : layout.getMainIndicators();
        List<ModuleType> subs = layout == null ? new ArrayList<>() : layout.getSubModules();

        float width = getWidth();
        float height = getHeight();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float timeAxisHeight = textHeight + chartConfig.gridLabelMarginTop + chartConfig.gridLabelMarginBottom;
        float subHeight = subs.isEmpty() ? 0f : Math.min(ChartModel.defaultRatio * height,
                (height - timeAxisHeight) * 0.6f / subs.size());
        float mainBottom = height - timeAxisHeight - subHeight * subs.size();
        mainRect.set(0, textHeight + chartConfig.gridLabelMarginTop, width, mainBottom);
        markerRect.setEmpty();

        drawGrid(canvas, mainRect, chartConfig.gridCount);
        if (lastSize == 0) {
            return;
        }
        int last = Math.min(lastSize - 1, lastSize - 1 - (int) (scrollOffset / step()) + 1);
        int first = Math.max(0, last - (int) (contentRight() / step()) - 2);

        drawMain(canvas, mainType, overlays, first, last);
        float top = mainBottom;
        for (ModuleType sub : subs) {
            RectF area = new RectF(0, top + textHeight + chartConfig.gridLabelMarginTop, width, top + subHeight);
            canvas.drawLine(0, top, width, top, gridPaint);
            drawSub(canvas, sub, area, first, last);
            top += subHeight;
        }
        drawTimeAxis(canvas, first, last, height - chartConfig.gridLabelMarginBottom - metrics.descent);
        if (highlightIndex >= 0) {
            drawHighlight(canvas, mainBottom + subHeight * subs.size());
        }
    }

    private void drawGrid(Canvas canvas, RectF area, int rows) {
        if (!chartConfig.gridLineState || rows <= 0) {
            return;
        }
        for (int i = 0; i <= rows; i++) {
            float y = area.top + area.height() * i / rows;
            canvas.drawLine(area.left, y, area.right, y, gridPaint);
        }
        for (int i = 1; i < 4; i++) {
            float x = area.left + area.width() * i / 4;
            canvas.drawLine(x, area.top, x, area.bottom, gridPaint);
        }
    }

    private static int seriesOf(ModuleType type) {
        switch (type) {
            case MACD:
                return 0;
            case KDJ:
                return 1;
            case RSI:
                return 2;
            case BOLL:
                return 3;
            case MA:
                return 4;
            case VOLUME:
                return 5;
            case EMA:
                return 6;
            case WR:
                return 8;
            default:
                return -1;
        }
    }

    private int lineColor(int line) {
        int[] colors = {chartConfig.ma5Color, chartConfig.ma10Color, chartConfig.ma20Color,
                chartConfig.ma30Color, chartConfig.ma60Color};
        return colors[line % colors.length];
    }

    private float yOf(float value, RectF area, float min, float max) {
        return area.bottom - (value - min) / (max - min) * area.height();
    }

    private void drawMain(Canvas canvas, ModuleType mainType, List<ModuleType> overlays, int first, int last) {
        boolean candles = mainType == ModuleType.CANDLE;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = first; i <= last; i++) {
            CandleEntry e = entryAt(i);
            if (candles) {
                min = Math.min(min, e.low.scaledValue);
                max = Math.max(max, e.high.scaledValue);
                for (ModuleType overlay : overlays) {
                    ScaledValue[] values = e.getGroup(seriesOf(overlay));
                    if (values != null) {
                        for (ScaledValue v : values) {
                            if (v != null) {
                                min = Math.min(min, v.scaledValue);
                                max = Math.max(max, v.scaledValue);
                            }
                        }
                    }
                }
            } else {
                min = Math.min(min, e.close.scaledValue);
                max = Math.max(max, e.close.scaledValue);
            }
        }
        float pad = max > min ? (max - min) * 0.08f : Math.max(Math.abs(max) * 0.05f, 1f);
        min -= pad;
        max += pad;
        mainMin = min;
        mainMax = max;

        int quoteScale = adapter.scale.getQuoteScale();
        int rows = Math.max(1, chartConfig.gridCount);
        for (int i = 0; i <= rows; i++) {
            float value = max - (max - min) * i / rows;
            float y = mainRect.top + mainRect.height() * i / rows;
            drawAxisLabel(canvas, format(value, quoteScale), y - labelPaint.descent() - 2);
        }

        float body = chartConfig.pointWidth * chartConfig.currentScale;
        if (candles) {
            for (int i = first; i <= last; i++) {
                CandleEntry e = entryAt(i);
                float x = xOf(i);
                boolean up = e.close.scaledValue >= e.open.scaledValue;
                Paint paint = up ? upPaint : downPaint;
                float high = yOf(e.high.scaledValue, mainRect, min, max);
                float low = yOf(e.low.scaledValue, mainRect, min, max);
                float open = yOf(e.open.scaledValue, mainRect, min, max);
                float close = yOf(e.close.scaledValue, mainRect, min, max);
                float bodyTop = Math.min(open, close);
                float bodyBottom = Math.max(Math.max(open, close), bodyTop + 1);
                canvas.drawLine(x, high, x, bodyTop, paint);
                canvas.drawLine(x, bodyBottom, x, low, paint);
                canvas.drawRect(x - body / 2, bodyTop, x + body / 2, bodyBottom, paint);
            }
            float legendX = chartConfig.indicatorsTextMarginX;
            for (ModuleType overlay : overlays) {
                drawSeries(canvas, seriesOf(overlay), mainRect, min, max, first, last);
                legendX = drawLegend(canvas, overlay, seriesOf(overlay), legendX, mainRect.top - labelPaint.descent() - 2);
            }
        } else {
            path.reset();
            Path fill = new Path();
            boolean started = false;
            float firstX = 0;
            float lastX = 0;
            for (int i = first; i <= last; i++) {
                float x = xOf(i);
                float y = yOf(entryAt(i).close.scaledValue, mainRect, min, max);
                if (!started) {
                    path.moveTo(x, y);
                    fill.moveTo(x, mainRect.bottom);
                    fill.lineTo(x, y);
                    firstX = x;
                    started = true;
                } else {
                    path.lineTo(x, y);
                    fill.lineTo(x, y);
                }
                lastX = x;
            }
            fill.lineTo(lastX, mainRect.bottom);
            fill.lineTo(firstX, mainRect.bottom);
            fill.close();
            fillPaint.setColor((((TimeLineConfig) chartConfig).timeLineColor & 0x00FFFFFF) | 0x33000000);
            canvas.drawPath(fill, fillPaint);
            linePaint.setColor(((TimeLineConfig) chartConfig).timeLineColor);
            canvas.drawPath(path, linePaint);
        }

        CandleEntry newest = entryAt(lastSize - 1);
        float lastY = yOf(newest.close.scaledValue, mainRect, min, max);
        if (lastY >= mainRect.top && lastY <= mainRect.bottom) {
            canvas.drawLine(0, lastY, getWidth(), lastY, lastPricePaint);
            String price = newest.close.text;
            float textWidth = labelPaint.measureText(price);
            float pad2 = 4 * getResources().getDisplayMetrics().density;
            markerRect.set(getWidth() - textWidth - pad2 * 3 - labelPaint.getTextSize(), lastY - labelPaint.getTextSize(),
                    getWidth(), lastY + labelPaint.getTextSize());
            canvas.drawRect(markerRect, boxPaint);
            labelPaint.setColor(chartConfig.cursorTextColor);
            canvas.drawText(price + " +", markerRect.left + pad2, lastY - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
            labelPaint.setColor(chartConfig.labelColor);
        }
    }

    private void drawAxisLabel(Canvas canvas, String text, float y) {
        float margin = chartConfig.axisLabelLRMargin / 2;
        switch (chartConfig.axisLabelLocation) {
            case LEFT:
                canvas.drawText(text, margin, y, labelPaint);
                break;
            case RIGHT:
                canvas.drawText(text, getWidth() - margin - labelPaint.measureText(text), y, labelPaint);
                break;
            default:
                canvas.drawText(text, margin, y, labelPaint);
                canvas.drawText(text, getWidth() - margin - labelPaint.measureText(text), y, labelPaint);
                break;
        }
    }

    private void drawSeries(Canvas canvas, int series, RectF area, float min, float max, int first, int last) {
        if (series < 0) {
            return;
        }
        int lines = 0;
        for (int i = first; i <= last; i++) {
            ScaledValue[] values = entryAt(i).getGroup(series);
            if (values != null) {
                lines = Math.max(lines, values.length);
            }
        }
        for (int line = 0; line < lines; line++) {
            path.reset();
            boolean started = false;
            for (int i = first; i <= last; i++) {
                ScaledValue[] values = entryAt(i).getGroup(series);
                if (values == null || line >= values.length || values[line] == null) {
                    started = false;
                    continue;
                }
                float x = xOf(i);
                float y = yOf(values[line].scaledValue, area, min, max);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            linePaint.setColor(lineColor(line));
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Writes the module name and the values of the highlighted (or newest shown) entry in the
     * colours of their lines, and returns where the next legend starts.
     */
    private float drawLegend(Canvas canvas, ModuleType type, int series, float x, float baseline) {
        canvas.drawText(type.name(), x, baseline, labelPaint);
        x += labelPaint.measureText(type.name()) + chartConfig.indicatorsTextInterval / 2;
        int index = highlightIndex >= 0 ? highlightIndex : lastSize - 1 - (int) (scrollOffset / step());
        CandleEntry e = entryAt(Math.max(0, Math.min(lastSize - 1, index)));
        ScaledValue[] values = series < 0 || e == null ? null : e.getGroup(series);
        if (values != null) {
            for (int line = 0; line < values.length; line++) {
                if (values[line] == null) {
                    continue;
                }
                labelPaint.setColor(lineColor(line));
                canvas.drawText(values[line].text, x, baseline, labelPaint);
                x += labelPaint.measureText(values[line].text) + chartConfig.indicatorsTextInterval / 2;
            }
            labelPaint.setColor(chartConfig.labelColor);
        }
        return x + chartConfig.indicatorsTextInterval;
    }

    private void drawSub(Canvas canvas, ModuleType type, RectF area, int first, int last) {
        int series = seriesOf(type);
        boolean volume = type == ModuleType.VOLUME;
        float min = volume ? 0f : Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = first; i <= last; i++) {
            CandleEntry e = entryAt(i);
            if (volume) {
                max = Math.max(max, e.volume.scaledValue);
            }
            ScaledValue[] values = e.getGroup(series);
            if (values != null) {
                for (ScaledValue v : values) {
                    if (v != null) {
                        min = Math.min(min, v.scaledValue);
                        max = Math.max(max, v.scaledValue);
                    }
                }
            }
        }
        if (max == -Float.MAX_VALUE || min == Float.MAX_VALUE) {
            min = 0f;
            max = 1f;
        }
        if (max <= min) {
            max = min + 1f;
        }
        if (volume) {
            float body = chartConfig.pointWidth * chartConfig.currentScale;
            for (int i = first; i <= last; i++) {
                CandleEntry e = entryAt(i);
                float x = xOf(i);
                Paint paint = e.close.scaledValue >= e.open.scaledValue ? upPaint : downPaint;
                float y = yOf(Math.max(0f, e.volume.scaledValue), area, min, max);
                canvas.drawRect(x - body / 2, y, x + body / 2, area.bottom, paint);
            }
            drawAxisLabel(canvas, compact(max), area.top + labelPaint.getTextSize());
        } else {
            drawAxisLabel(canvas, format(max, adapter.scale.getBaseScale()), area.top + labelPaint.getTextSize());
        }
        drawSeries(canvas, series, area, min, max, first, last);
        drawLegend(canvas, type, series, chartConfig.indicatorsTextMarginX, area.top - labelPaint.descent() - 2);
    }

    private void drawTimeAxis(Canvas canvas, int first, int last, float baseline) {
        boolean daily = adapter instanceof KLineChart && isDaily(((KLineChart) adapter).displayType);
        dateFormat.applyPattern(daily ? "yyyy-MM-dd" : "MM-dd HH:mm");
        for (int column = 0; column <= 4; column++) {
            float x = getWidth() * column / 4f;
            CandleEntry e = entryAt(indexAt(x));
            if (e == null || e.time == null) {
                continue;
            }
            String text = dateFormat.format(e.time);
            float textWidth = labelPaint.measureText(text);
            float left = Math.max(0, Math.min(getWidth() - textWidth, x - textWidth / 2));
            canvas.drawText(text, left, baseline, labelPaint);
        }
    }

    private static boolean isDaily(DisplayType type) {
        return type == DisplayType.day || type == DisplayType.week || type == DisplayType.month;
    }

    private void drawHighlight(Canvas canvas, float bottom) {
        CandleEntry e = entryAt(highlightIndex);
        if (e == null) {
            return;
        }
        float x = xOf(highlightIndex);
        canvas.drawLine(x, mainRect.top, x, bottom, highlightPaint);
        canvas.drawLine(0, highlightY, getWidth(), highlightY, highlightPaint);
        if (mainMax > mainMin) {
            float value = mainMax - (highlightY - mainRect.top) / mainRect.height() * (mainMax - mainMin);
            drawAxisLabel(canvas, format(value, adapter.scale.getQuoteScale()), highlightY - 2);
        }

        Context context = getContext();
        boolean daily = adapter instanceof KLineChart && ((KLineChart) adapter).displayType == DisplayType.day;
        dateFormat.applyPattern(daily ? "MM-dd" : "MM-dd HH:mm");
        String sign = e.close.scaledValue < e.open.scaledValue ? "" : "+";
        int quoteScale = adapter.scale.getQuoteScale();
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{context.getString(R.string.app_kline_time), e.time == null ? "" : dateFormat.format(e.time)});
        rows.add(new String[]{context.getString(R.string.app_kline_open), format(e.open.scaledValue, quoteScale)});
        rows.add(new String[]{context.getString(R.string.app_kline_high_text), format(e.high.scaledValue, quoteScale)});
        rows.add(new String[]{context.getString(R.string.app_kline_low_text), format(e.low.scaledValue, quoteScale)});
        rows.add(new String[]{context.getString(R.string.app_kline_close), format(e.close.scaledValue, quoteScale)});
        rows.add(new String[]{context.getString(R.string.app_kline_ups_and_downs), sign + e.changePercent.text + "%"});
        rows.add(new String[]{context.getString(R.string.app_kline_ups_and_downs_price), sign + e.change.text});
        if (showVolumeInfo && e.volume.scaledValue >= 0) {
            rows.add(new String[]{context.getString(R.string.app_kline_volume), compact(e.volume.scaledValue)});
        }

        float padding = chartConfig.selectorPadding;
        float lineHeight = labelPaint.getTextSize() + chartConfig.selectorIntervalY / 2;
        float boxWidth = 0;
        for (String[] row : rows) {
            boxWidth = Math.max(boxWidth, labelPaint.measureText(row[0]) + labelPaint.measureText(row[1]));
        }
        boxWidth += padding * 2 + chartConfig.selectorIntervalX;
        float boxHeight = rows.size() * lineHeight + padding * 2;
        // The box stays clear of the finger: on the left when the entry is on the right half.
        float left = x > getWidth() / 2f ? chartConfig.selectorMarginX : getWidth() - boxWidth - chartConfig.selectorMarginX;
        float top = mainRect.top + chartConfig.selectorMarginY / 2;
        canvas.drawRoundRect(left, top, left + boxWidth, top + boxHeight, chartConfig.selectorRadius,
                chartConfig.selectorRadius, boxPaint);
        float baseline = top + padding + labelPaint.getTextSize();
        for (String[] row : rows) {
            labelPaint.setColor(chartConfig.selectorLabelColor);
            canvas.drawText(row[0], left + padding, baseline, labelPaint);
            labelPaint.setColor(chartConfig.selectorValueColor);
            canvas.drawText(row[1], left + boxWidth - padding - labelPaint.measureText(row[1]), baseline, labelPaint);
            baseline += lineHeight;
        }
        labelPaint.setColor(chartConfig.labelColor);
    }

    private static String format(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            value = 0f;
        }
        return new BigDecimal(Float.toString(value)).setScale(Math.max(0, scale), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Large amounts are shortened with K, M and B.
     */
    private static String compact(float value) {
        float abs = Math.abs(value);
        if (abs >= 1e9f) {
            return format(value / 1e9f, 2) + "B";
        }
        if (abs >= 1e6f) {
            return format(value / 1e6f, 2) + "M";
        }
        if (abs >= 1e3f) {
            return format(value / 1e3f, 2) + "K";
        }
        return format(value, 2);
    }
}
