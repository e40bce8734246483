/*
 * Draws the floating detail box for the selected candle while selection mode (transformer.scaled)
 * is on. renderAxisLabels reads the entry at the data set's loadCount, rebuilds the rows list of
 * label, value and paint, measures the rows to size the box, and places it on the side away from
 * the touch x held in transformer.tmpPoint3[0]. It then draws a shadowed rounded rectangle and
 * each row inside it. init must run first, since it sets settings, fontMetrics, halfStroke and
 * every paint; the other overridden hooks do nothing.
 */
package app.chart.kline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.wk.chart.enumeration.DisplayType;

import app.chart.model.CandleEntry;
import app.chart.style.ChartConfig;
import app.chart.style.TimeLineConfig;
import app.chart2.KLineChart;
import app.chart3.DefaultDateFormats;
import app.chart3.NumberFormatUtils;
import app.datetime.DensityUtils;
import app.datetime.ScreenUtils;
import app.ids.ColorResources;
import app.ids.StringIds;
import app.text.LabelValuePaint;
import chart.render.TimeRenderer;
import chart.renderer.ChartRenderer;
import indicator.FloatIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

//选中后的key, value, pair
public final class KLineInfoRenderer extends ChartRenderer<FloatIndicator, TimeRenderer> {
    // horizontal padding of the box
    public static final float boxPadding = DensityUtils.dpToPx(8f);

    // gap value
    public static final float boxGap = DensityUtils.dpToPx(4f);
    //绘制方框
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG), boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //标签字体
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //数值字体
    public final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //买均价 + title paint
    public final TextPaint buyAvgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //卖均价 + title paint
    public final TextPaint sellAvgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //涨跌幅，涨跌额 text paint
    public final TextPaint boldValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    //红色涨跌幅
    public final TextPaint boldPricePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //文字的度量
    public Paint.FontMetrics fontMetrics;
    /**
     * Box edges as left, top, right, bottom, rewritten on each render.
     */
    public final float[] boxRect = new float[4];
    //选中框边框宽度的一半
    public float halfStroke;

    /**
     * Both are recomputed inside renderAxisLabels before use; topMargin also serves as the left
     * offset when the box sits on the left side.
     */
    public float boxHeight, topMargin;
    public TimeLineConfig settings;
    /**
     * Reused across renders and cleared at the start of each one, so rows never pile up between
     * frames.
     */
    public final ArrayList<LabelValuePaint> rows = new ArrayList<>();
    //是否展示成交量
    public boolean showVolume = true, enabled = false;

    public KLineInfoRenderer() {

    }

    //选中后的边框信息
    @Override
    public final void renderAxisLabels(Canvas canvas) {

        // The box is drawn only while a selection is active; otherwise nothing is drawn.
        if (transformer.scaled) {
            // One row's text height; boxHeight, the baseline and the row step are all derived from
            // it.
            float h = fontMetrics.descent - fontMetrics.ascent;
            //边框的y坐标
            float textY = contentRect.top + settings.selectorMarginY + settings.borderWidth;
            // The entry at the data set's loadCount, which KLineVolumeRenderer sets when it
            // resolves the touch point.
            CandleEntry e = getSelectedEntry();

            rows.clear();
            LabelValuePaint item;
            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_time);
            item.labelPaint = titlePaint;
            String dateFormat = "";
            Date date = e.time;
            // Day display drops the hour and minute, so "MM-dd" is used instead of "MM-dd HH:mm".
            boolean dayEnum = ((KLineChart) transformer.dataSet).displayType == DisplayType.day;
            dateFormat = dayEnum ? "MM-dd" : "MM-dd HH:mm";
            try {
                // The formatter is shared, so its pattern is reapplied on every render rather than
                // assumed from the last call.
                SimpleDateFormat simpleDateFormat = DefaultDateFormats.defaultDateFormat;
                simpleDateFormat.applyPattern(dateFormat);
                item.value = simpleDateFormat.format(date);
            } catch (Exception ignore) {
                // Any formatting failure leaves the time row with an empty value instead of
                // stopping the draw.
                item.value = "";
            }

            item.valuePaint = valuePaint;

            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_open);
            item.labelPaint = titlePaint;
            // Open, high, low and close are all formatted with the quote scale from the chart's
            // scale.
            item.value = transformer.formatValue(e.open.scaledValue, ((KLineChart)transformer.dataSet).scale.getQuoteScale());
            item.valuePaint = valuePaint;

            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_high_text);
            item.labelPaint = titlePaint;
            item.value = transformer.formatValue(e.high.scaledValue, ((KLineChart)transformer.dataSet).scale.getQuoteScale());
            item.valuePaint = valuePaint;

            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_low_text);
            item.labelPaint = titlePaint;
            item.value = transformer.formatValue(e.low.scaledValue, ((KLineChart)transformer.dataSet).scale.getQuoteScale());
            item.valuePaint = valuePaint;

            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_close);
            item.labelPaint = titlePaint;
            item.value = transformer.formatValue(e.close.scaledValue, ((KLineChart)transformer.dataSet).scale.getQuoteScale());
            item.valuePaint = valuePaint;

            String prePrefix = "";
            TextPaint percentChangePaint = null;
            // A falling candle uses the decreasing-color bold paint with no prefix; any other
            // candle, including close equal to open, uses the increasing-color bold paint with a
            // "+" prefix.
            if (e.close.scaledValue < e.open.scaledValue) {
                percentChangePaint = this.boldPricePaint;
            } else {
                percentChangePaint = boldValuePaint;
                prePrefix = "+";
            }
            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_ups_and_downs);
            //涨跌比例
            item.labelPaint = titlePaint;
            // The percent text gets the prefix and a "%" suffix, e.g. "1.25" on a rising candle
            // becomes "+1.25%".
            item.value = prePrefix.concat(e.changePercent.text).concat("%");
            item.valuePaint = percentChangePaint;
            item = new LabelValuePaint();
            rows.add(item);
            item.label = settings.context.getString(StringIds.app_kline_ups_and_downs_price);
            item.labelPaint = titlePaint;
            // The change amount shares the prefix and paint chosen above.
            item.value = prePrefix.concat(transformer.formatLabel(((KLineChart)transformer.dataSet).scale.getQuoteScale(), e.change.text));
            item.valuePaint = percentChangePaint;
            //成交量不为负数时才显示
            if (e.volume.scaledValue >= 0 && showVolume) {
                item = new LabelValuePaint();
                rows.add(item);
                item.label = settings.context.getString(StringIds.app_kline_volume);
                item.labelPaint = titlePaint;
                // Volume is shown in compact form using the base scale rather than the quote
                // scale.
                item.value = NumberFormatUtils.formatCompact(e.volume.scaledValue,((KLineChart)transformer.dataSet).scale.getBaseScale());
                item.valuePaint = valuePaint;
            }
            // 卖均价
            String sellPrice = e.valueText;
            // The sell average comes from the entry's valueText and is shown only when that text
            // is non-empty.
            if (hasSellAverage()) {
                item = new LabelValuePaint();
                rows.add(item);
                item.label = settings.context.getString(StringIds.app_kline_sell_average_price);
                item.labelPaint = sellAvgPaint;
                item.value =sellPrice;
                item.valuePaint = valuePaint;
            }
            // 买均价
            String buyPrice = e.labelText;
            // The buy average comes from the entry's labelText and is shown only when that text is
            // non-empty.
            if (hasBuyAverage()) {
                item = new LabelValuePaint();
                rows.add(item);
                item.label = settings.context.getString(StringIds.app_kline_buy_average_price);
                item.labelPaint = buyAvgPaint;
                item.value = buyPrice;
                item.valuePaint = valuePaint;
            }

            topMargin = DensityUtils.dpToPx(8f);
            // One interval above each row plus one below the last; e.g. 8 rows, interval 10 and h
            // 30 give 10·9 + 8·30 = 330.
            boxHeight = settings.selectorIntervalY * (rows.size() + 1) + rows.size() * h;
            float maxLabelLen = 0, maxValueLen = 0;
            // The widest label and the widest value are measured separately, because labels are
            // left-aligned and values right-aligned.
            for (LabelValuePaint row : rows) {
                float width = row.valuePaint.measureText(row.value);
                if (width > maxValueLen) {
                    maxValueLen = width;
                }
                width = row.labelPaint.measureText(row.label);
                if (width > maxLabelLen) {
                    maxLabelLen = width;
                }
            }
            // With the two edge gaps and boxPadding added below, the box is boxWidth + 16dp wide.
            float boxWidth = maxValueLen + maxLabelLen;
            //选中点在右半边时方框放在左边，否则放在右边
            boxRect[0] = transformer.tmpPoint3[0] > contentRect.width() / 2 ? contentRect.left + topMargin : contentRect.right - (boxPadding + boxGap + boxGap + boxWidth + ChartConfig.maxWidth);
            // The box top is the content top plus selectorMarginY plus borderWidth.
            boxRect[1] = textY;
            // The right edge holds the same total width in both placements.
            boxRect[2] = boxRect[0] + boxPadding + boxGap + boxGap + boxWidth;
            boxRect[3] = textY + boxHeight;

            //draw shadow
            final int shadowColor = settings.context.getColor(ColorResources.kline_candle_selector_shadow);
            // Shadow radius 10 and a y offset of 5 px, tinted from the selector shadow color.
            boxPaint.setShadowLayer(10, 0, 5, shadowColor);
            // Each edge is inset by half the selector border width, and the corner radius equals
            // boxGap.
            canvas.drawRoundRect(boxRect[0] + halfStroke, boxRect[1] + halfStroke, boxRect[2] - halfStroke, boxRect[3] - halfStroke, boxGap, boxGap, boxPaint);

            // Baseline of the first row, which centers the text vertically inside its h-tall slot
            // below the first interval.
            float y = textY + settings.selectorIntervalY + (h - fontMetrics.bottom - fontMetrics.top) / 2;
            // Labels start one gap in from the left edge.
            float x0 = boxRect[0] + boxGap;

            for (LabelValuePaint row : rows) {
                canvas.drawText(row.label, x0, y, row.labelPaint);
                // Values are right-aligned one gap in from the right edge.
                canvas.drawText(row.value, boxRect[2] - row.valuePaint.measureText(row.value) - boxGap, y, row.valuePaint);
                // Each row moves down by one text height plus one interval, the same step used for
                // boxHeight.
                y += h + settings.selectorIntervalY;
            }

        }
    }

    /**
     * Not used by this renderer.
     */
    @Override
    public final void computeAxisValues(int start, int end, int index, float[] y) {
        //nothing.
        return;
    }

    @Override
    public final void renderLimitLines(Canvas canvas, float[] yAxisPoints) {
        //nothing.
        return;
    }

    /**
     * Never takes part in y-axis hit testing.
     */
    @Override
    public final boolean isYAxisRenderer(float x, float y) {
        return false;
    }

    @Override
    public final void init(TimeRenderer transformer, FloatIndicator viewPortHandler) {
        super.init(transformer, viewPortHandler);
        // Assumes the transformer's config is a TimeLineConfig; the cast fails otherwise.
        settings = (TimeLineConfig) transformer.config;

        // bgPaint is set to transparent and is not used by the drawing code here.
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(settings.selectorBorderWidth);
        bgPaint.setColor(Color.TRANSPARENT);

        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(settings.context.getColor(ColorResources.kline_candle_selector_bg));

        // Every text paint takes the same screen-based text size.
        titlePaint.setTextSize(ScreenUtils.getTextSize(settings.context));
        titlePaint.setColor(settings.context.getColor(ColorResources.kline_candle_selector_text));
        titlePaint.setTypeface(null);

        valuePaint.setTextSize(ScreenUtils.getTextSize(settings.context));
        valuePaint.setColor(settings.context.getColor(ColorResources.kline_candle_selector_text));
        valuePaint.setTypeface(null);
        // Values are fake-bold so they stand out from the plain labels.
        valuePaint.setFakeBoldText(true);

        buyAvgPaint.setTextSize(ScreenUtils.getTextSize(settings.context));
        buyAvgPaint.setColor(settings.increasingColor);
        buyAvgPaint.setTypeface(null);

        sellAvgPaint.setTextSize(ScreenUtils.getTextSize(settings.context));
        sellAvgPaint.setColor(settings.decreasingColor);
        sellAvgPaint.setTypeface(null);

        boldValuePaint.setTextSize(ScreenUtils.getTextSize(settings.context));
        boldValuePaint.setColor(settings.increasingColor);
        boldValuePaint.setTypeface(null);
        boldValuePaint.setFakeBoldText(true);

        boldPricePaint.setTextSize(ScreenUtils.getTextSize(settings.context));
        boldPricePaint.setColor(settings.decreasingColor);
        boldPricePaint.setTypeface(null);
        boldPricePaint.setFakeBoldText(true);

        // Row height follows whichever of the label or value sizes is configured larger; both
        // paints have the same text size here, so only the chosen paint differs.
        fontMetrics = settings.selectorLabelSize > settings.selectorValueSize ? titlePaint.getFontMetrics() : valuePaint.getFontMetrics();
        // Half the selector border width, used to inset the box so its edge falls inside boxRect.
        halfStroke = settings.selectorBorderWidth / 2;

    }

    @Override
    public final void computeBuffer() {
        //nothing.
        return;
    }

    @Override
    public final void drawExtras(Canvas c, int startIndex, int endIndex) {
        //nothing.
        return;
    }

    public final CandleEntry getSelectedEntry() {
        KLineChart lineChart = (KLineChart) transformer.dataSet;
        // The selection index is loadCount, which KLineVolumeRenderer writes during its per-entry
        // pass.
        return (CandleEntry) lineChart.getEntry(lineChart.loadCount);
    }

    public final boolean hasBuyAverage() {
        CandleEntry e = getSelectedEntry();
        // False when no entry is selected or its buy text is null or empty.
        return e != null && !TextUtils.isEmpty(e.labelText);
    }

    public final boolean hasSellAverage() {
        CandleEntry e = getSelectedEntry();
        // False when no entry is selected or its sell text is null or empty.
        return e != null && !TextUtils.isEmpty(e.valueText);
    }
}
