/*
 * Computes the technical indicators and the visible price range for a candlestick chart, and
 * merges live candles into it. computeIndicators resets the shared IndicatorBuffer and walks the
 * whole list once per indicator family (MA, volume, MACD, BOLL, RSI, KDJ, WR, EMA). Each family is
 * read from a numbered series of the IndicatorCopyable and stored on each CandleEntry under that
 * number with putGroup. pushEntry measures the gap from the last candle in display-type units and
 * then merges the new candle into the last one with an animation, or appends it through addEntry.
 * Changing the display type or the config also cancels animation, resets the buffer and triggers
 * an async reload.
 */
package app.chart2;

import app.chart.model.CandleEntry;
import app.chart.model.ChartEntry;
import app.chart.model.IndicatorSeries;
import app.chart.model.ScaledValue;
import chart.module.ChartModule;
import app.chart3.DefaultDateFormats;
import app.copyable.AbstractCopyable;
import app.copyable.IndicatorCopyable;
import dispatch2.FormatSpec;

import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.ObserverArg;
import com.wk.chart.enumeration.PushType;

import io.garvotix.exchange.kline.ui.klinebeta.KlinePlaceholder;
import io.garvotix.exchange.kline.ui.klinebeta.MaConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * K线组件
 */
public final class KLineChart extends ChartBase {

    /**
     * Shared by computeIndicators, which resets and fills it, and by pushEntry, setDisplayType and
     * setConfig, which set startIndex or reset it.
     */
    public final IndicatorBuffer indicatorData;
    public chartentry.PositionMarkInfo indicatorSet;
    /**
     * The MaConfig.version seen at construction or at the last applied setConfig; setConfig
     * rebuilds only when the two differ.
     */
    public int configId;
    public DisplayType displayType;

    public KLineChart() {
        super(createCopyable());
        indicatorData = new IndicatorBuffer();
        displayType = DisplayType.oneHour;
        configId = 0;
    }

    private static IndicatorCopyable createCopyable() {
        IndicatorCopyable data = new IndicatorCopyable();
        data.loadDefaults();
        return data;
    }

    public KLineChart(KlinePlaceholder config) {
        super(createCopyable(config));
        indicatorData = new IndicatorBuffer();
        displayType = DisplayType.oneHour;
        configId = 0;
        // Records the current version, so a following setConfig does nothing until
        // MaConfig.version changes.
        this.configId = MaConfig.version;
    }


    private static IndicatorCopyable createCopyable(KlinePlaceholder config) {
        IndicatorCopyable copyable = new IndicatorCopyable();
        copyable.applyConfig(config);
        return copyable;
    }

    /**
     * 计算所有指标
     *
     * @param config  指标配置
     * @param rawData K线数据
     */
    @Override
    public final void computeIndicators(AbstractCopyable config, List rawData) {
        IndicatorCopyable dataSet = (IndicatorCopyable) config;
        //计算MA与VOL
        IndicatorBuffer valueBuffer = indicatorData;
        // Resetting first nulls the sum arrays and sets startIndex to 0, so every run recomputes
        // the whole list from fresh sums, and a startIndex set by pushEntry does not survive into
        // the loops below.
        valueBuffer.reset();
        int maSize = 0;
        int volCount = 0;
        IndicatorSeries maData = dataSet.getSeries(4);
        IndicatorSeries volumeData = dataSet.getSeries(5);
        if (maData != null) {
            maSize = maData.indicators.length;
        }
        if (volumeData != null) {
            volCount = volumeData.indicators.length;
        }
        long[] timeValues = valueBuffer.times;
        timeValues = timeValues == null ? new long[maSize] : timeValues.clone();
        long[] volValues = valueBuffer.volumes;
        volValues = volValues == null ? new long[volCount] : volValues.clone();
        int index1 = valueBuffer.startIndex;
        int len1 = rawData.size();
        // Running window sums: each close (or volume) is added. From index dayDiff on, the value
        // leaving the window is subtracted, so the sum covers the last dayDiff entries. With
        // period 5 the first average appears at index 5, and earlier entries keep null slots.
        for (; index1 < len1; index1++) {
            CandleEntry value = (CandleEntry) rawData.get(index1);
            ScaledValue[] modValues = new ScaledValue[maSize];

            for (int i = 0; i < maSize; i++) {
                timeValues[i] += value.close.rawValue;
                int dayDiff = (int) maData.indicators[i].value;
                if (index1 >= dayDiff) {
                    timeValues[i] -= ((CandleEntry) rawData.get(index1 - dayDiff)).close.rawValue;
                    // The long sum is divided by the int period before the float cast, so the
                    // average is truncated: a sum of 103 over 5 gives 20.
                    modValues[i] = value.scaleValue((float) (timeValues[i] / dayDiff));
                }
            }

            value.putGroup(4, modValues);
            modValues = new ScaledValue[volCount];
            for (int i = 0; i < volCount; i++) {
                volValues[i] += value.volume.rawValue;
                int dayDiff = (int) volumeData.indicators[i].value;
                if (index1 >= dayDiff) {
                    volValues[i] -= ((CandleEntry) rawData.get(index1 - dayDiff)).volume.rawValue;
                    // Volume averages are scaled with the entry's base scale, not the price scale
                    // that scaleValue uses.
                    modValues[i] = ChartEntry.fromFloat((float) (volValues[i] / dayDiff), value.scaleEntry.getBaseScale());
                }
            }

            value.putGroup(5, modValues);
            // Stores the state reached after the second-to-last entry, which leaves out the last
            // candle that pushEntry may still merge into.
            if (index1 == len1 - 2) {
                valueBuffer.times = timeValues;
                valueBuffer.volumes = volValues;
            }
        }

        //计算macd
        IndicatorSeries macdData = dataSet.getSeries(0);
        // volCount is reused here as the number of MACD parameters and sizes the fast, slow and
        // signal state array.
        volCount = macdData == null ? 0 : macdData.indicators.length;
        float[] smoothValues = valueBuffer.smooth;
        smoothValues = smoothValues == null ? new float[volCount] : smoothValues.clone();
        if (macdData != null) {
            FormatSpec[] macdValues = macdData.indicators;
            if (macdValues.length >= 3) {
                int index2 = valueBuffer.startIndex;
                len1 = rawData.size();
                for (; index2 < len1; index2++) {
                    CandleEntry value = (CandleEntry) rawData.get(index2);
                    ScaledValue[] modValues = new ScaledValue[macdValues.length];
                    // Entry 0 only seeds the fast and slow averages with its close and gets no
                    // MACD group. After reset, the signal slot starts from 0.
                    if (index2 == 0) {
                        smoothValues[0] = smoothValues[1] = value.close.rawValue;
                    } else {
                        int dayDiff = (int) macdValues[0].value;
                        // Exponential average with weight 2/(n+1): for n = 12 it is (11·prev +
                        // 2·close)/13. The slow average and the signal line use the same form, and
                        // the signal is applied to fast minus slow.
                        smoothValues[0] = ((float) (dayDiff - 1) * smoothValues[0] + value.close.rawValue * 2.0F) / (float) (dayDiff + 1);
                        dayDiff = (int) macdValues[1].value;
                        smoothValues[1] = (smoothValues[1] * (float) (dayDiff - 1) + value.close.rawValue * 2.0F) / (float) (dayDiff + 1);
                        dayDiff = (int) macdValues[2].value;
                        float fastSlow = smoothValues[0] - smoothValues[1];
                        smoothValues[2] = (smoothValues[2] * (float) (dayDiff - 1) + fastSlow * 2.0F) / (float) (dayDiff + 1);
                        // With parameters 12, 26, 9, the difference line is emitted from index 25,
                        // and the signal and histogram (twice the difference minus the signal)
                        // from index 33.
                        if (index2 >= (int) macdValues[1].value - 1) {
                            modValues[0] = value.scaleValue(fastSlow);
                        }

                        if (index2 >= (int) macdValues[1].value + (int) macdValues[2].value - 2) {
                            modValues[1] = value.scaleValue(smoothValues[2]);
                            modValues[2] = value.scaleValue((fastSlow - smoothValues[2]) * 2.0F);
                        }

                        value.putGroup(0, modValues);
                        if (index2 == len1 - 2) {
                            valueBuffer.smooth = smoothValues;
                        }
                    }
                }
            }
        }

        //计算Boll
        IndicatorSeries bollData = dataSet.getSeries(3);
        if (bollData != null) {
            FormatSpec[] bollValues = bollData.indicators;
            if (bollValues.length != 0) {
                // BOLL keeps one long running sum of closes over a window of bollValues[0]
                // entries. The first band appears at index modeSize, and entries before that get
                // no group 3.
                long timeValue = valueBuffer.lastTime;
                int modeSize = (int) bollValues[0].value;
                int index3 = valueBuffer.startIndex;
                len1 = rawData.size();
                for (; index3 < len1; index3++) {
                    CandleEntry value = (CandleEntry) rawData.get(index3);
                    timeValue += value.close.rawValue;
                    ScaledValue[] modValues = new ScaledValue[bollValues.length];
                    if (index3 >= modeSize) {
                        timeValue -= ((CandleEntry) rawData.get(index3 - modeSize)).close.rawValue;
                        // The middle band is the truncated long average of the window closes.
                        long avg = timeValue / modeSize;
                        float avgPrice = avg;
                        modValues[1] = value.scaleValue(avgPrice);
                        long deviation = 0L;
                        if (bollValues.length > 1) {
                            long squareSum = 0L;
                            // The window is index3-modeSize+1..index3, and the squared deviations
                            // are divided by modeSize-1 (sample variance) before the square root.
                            for (int i = index3 - modeSize + 1; i <= index3; i++) {
                                float diff = ((CandleEntry) rawData.get(i)).close.rawValue - avgPrice;
                                squareSum += diff * diff;
                            }
                            deviation = (long) Math.sqrt(squareSum / (modeSize - 1));
                            // Slot 0 is the upper band, avg + 2·deviation, and slot 2 the lower,
                            // avg − 2·deviation, each written only if that many parameters exist.
                            // With exactly two parameters the lower band stays null.
                            modValues[0] = value.scaleValue(deviation * 2L + avg);
                        }

                        if (bollValues.length > 2) {
                            modValues[2] = value.scaleValue(avg - deviation * 2L);
                        }

                        value.putGroup(3, modValues);
                        if (index3 == len1 - 2) {
                            valueBuffer.lastTime = timeValue;
                        }
                    }
                }
            }
        }

        //计算RSI
        IndicatorSeries rsiData = dataSet.getSeries(2);
        volCount = rsiData == null ? 0 : rsiData.indicators.length;
        float[] rsiValues = valueBuffer.rsiValues;
        rsiValues = rsiValues == null ? new float[volCount] : rsiValues.clone();
        float[] avgGains = valueBuffer.avgGain;
        avgGains = avgGains == null ? new float[volCount] : avgGains.clone();
        // After reset startIndex is 0, so this runs whenever the list is non-empty. Without an RSI
        // series volCount is 0, and each entry still receives an empty group 2.
        if (valueBuffer.startIndex >= 0 && valueBuffer.startIndex < rawData.size()) {
            int index4 = valueBuffer.startIndex;
            len1 = rawData.size();
            for (; index4 < len1; index4++) {
                CandleEntry value = (CandleEntry) rawData.get(index4);
                ScaledValue[] modValues = new ScaledValue[volCount];
                float lostGain = 0.0F;
                float profitGain = 0.0F;
                if (index4 > 0) {
                    // profitGain is the rise from the previous close, or 0. lostGain is the
                    // absolute change either way, so rsiValues tracks average total movement, not
                    // losses alone. Entry 0 contributes zeros.
                    profitGain = Math.max(0.0F, value.close.rawValue - ((CandleEntry) rawData.get(index4 - 1)).close.rawValue);
                    lostGain = Math.abs(value.close.rawValue - ((CandleEntry) rawData.get(index4 - 1)).close.rawValue);
                }

                for (int i = 0; i < volCount; i++) {
                    int dayDiff = (int) rsiData.indicators[i].value;
                    // Smoothing of the form ((n−1)·prev + x)/n: for n = 14 it is (13·prev + x)/14.
                    rsiValues[i] = ((float) (dayDiff - 1) * rsiValues[i] + lostGain) / (float) dayDiff;
                    avgGains[i] = ((float) (dayDiff - 1) * avgGains[i] + profitGain) / (float) dayDiff;
                    // 前dayDiff根数据从index==dayDiff开始计算
                    if (index4 >= dayDiff && rsiValues[i] != 0) {
                        // The result is the gain share of total movement times 10^(quoteScale+2).
                        // With quoteScale 2, an average gain of 0.6 over an average movement of
                        // 1.0 gives 6000. It is skipped before index dayDiff and while the
                        // movement average is 0.
                        modValues[i] = value.scaleValue((float) (Math.pow(10.0D, (double) (scale.getQuoteScale() + 2)) * avgGains[i] / rsiValues[i]));
                    }
                }

                value.putGroup(2, modValues);
                if (index4 == len1 - 2) {
                    valueBuffer.rsiValues = rsiValues;
                    valueBuffer.avgGain = avgGains;
                }
            }
        }

        //计算KDJ
        IndicatorSeries kdjData = dataSet.getSeries(1);
        if (kdjData != null) {
            FormatSpec[] kdjValues = kdjData.indicators;
            if (kdjValues.length >= 3) {
                float kdj2 = valueBuffer.lowerBound;
                float kdj1 = valueBuffer.upperBound;
                // The window holds kdjValues[0] entries ending at index6, so a period of 9 gives
                // kdjRangeSize 8 and the first value at index 8.
                int kdjRangeSize = Math.max(0, (int) kdjValues[0].value - 1);
                int kdj1Range = (int) kdjValues[1].value;
                int kdj2Range = (int) kdjValues[2].value;
                int index6 = valueBuffer.startIndex;
                len1 = rawData.size();
                for (; index6 < len1; index6++) {
                    if (index6 >= kdjRangeSize) {
                        ScaledValue[] modValues = new ScaledValue[kdjValues.length];
                        CandleEntry value = (CandleEntry) rawData.get(index6);
                        float minValue = Float.MAX_VALUE;
                        float maxValue = Float.MIN_VALUE;
                        for (int i = index6 - kdjRangeSize; i <= index6; i++) {
                            maxValue = Math.max(maxValue, ((CandleEntry) rawData.get(i)).high.rawValue);
                            minValue = Math.min(minValue, ((CandleEntry) rawData.get(i)).low.rawValue);
                        }

                        float rsv = 0;
                        if (maxValue != minValue) {
                            long rate = (long) Math.pow(10, scale.getQuoteScale() + 2);
                            // RSV is the close's position within the window's low-high range,
                            // times 10^(quoteScale+2). It stays 0 when high equals low, which
                            // avoids a division by zero.
                            rsv = (value.close.rawValue - minValue) * rate / (maxValue - minValue);
                        }

                        // K is (2·K_prev + RSV)/kdj1Range and D is (2·D_prev + K)/kdj2Range,
                        // seeded with 50. With ranges 3 and an RSV of 8000: K = 8100/3 = 2700, D =
                        // (100 + 2700)/3 ≈ 933.3, J = 3K − 2D ≈ 6233.3.
                        kdj1 = (kdj1 * 2.0F + rsv) / (float) kdj1Range;
                        kdj2 = (kdj2 * 2.0F + kdj1) / (float) kdj2Range;
                        float k3 = 3.0F * kdj1 - 2.0F * kdj2;
                        modValues[0] = value.scaleValue(kdj1);
                        modValues[1] = value.scaleValue(kdj2);
                        modValues[2] = value.scaleValue(k3);
                        value.putGroup(1, modValues);
                        if (index6 == len1 - 2) {
                            valueBuffer.upperBound = kdj1;
                            valueBuffer.lowerBound = kdj2;
                        }
                    }
                }
            }
        }

        //计算WR
        IndicatorSeries wrData = dataSet.getSeries(8);
        // Without a WR series volCount is 0, and each entry still receives an empty group 8.
        volCount = wrData == null ? 0 : wrData.indicators.length;
        int index8 = valueBuffer.startIndex;
        len1 = rawData.size();

        for (; index8 < len1; index8++) {
            CandleEntry value = (CandleEntry) rawData.get(index8);
            ScaledValue[] modValues = new ScaledValue[volCount];

            for (int i = 0; i < volCount; i++) {
                int dayDiff = (int) wrData.indicators[i].value;
                if (index8 >= dayDiff) {
                    // minValue collects the highest high and maxValue the lowest low over indices
                    // index8−dayDiff..index8, which is dayDiff+1 entries.
                    float minValue = Float.MIN_VALUE;
                    float maxValue = Float.MAX_VALUE;
                    int j = index8 - dayDiff;

                    for (; j <= index8; j++) {
                        minValue = Math.max(minValue, ((CandleEntry) rawData.get(j)).high.rawValue);
                        maxValue = Math.min(maxValue, ((CandleEntry) rawData.get(j)).low.rawValue);
                    }

                    float wr = 0;
                    if (minValue != maxValue) {
                        long rate = (long) Math.pow(10, scale.getQuoteScale() + 2);
                        // (highest − close)·rate/(highest − lowest): with highest 110, lowest 100,
                        // close 104 and quoteScale 2, this is 6·10000/10 = 6000. It stays 0 when
                        // the range is flat.
                        wr = (minValue - value.close.rawValue) * rate / (minValue - maxValue);
                    }

                    modValues[i] = value.scaleValue(wr);
                }
            }

            value.putGroup(8, modValues);
        }

        //计算EMA
        IndicatorSeries emaIndex = dataSet.getSeries(6);
        volCount = emaIndex == null ? 0 : emaIndex.indicators.length;
        float[] emaValues = valueBuffer.ma;
        emaValues = emaValues == null ? new float[volCount] : emaValues.clone();
        if (emaIndex != null) {
            FormatSpec[] indexes = emaIndex.indicators;
            // Two parameters are required, since slots 0 and 1 are both read.
            if (indexes.length >= 2) {
                int index7 = valueBuffer.startIndex;
                len1 = rawData.size();
                for (; index7 < len1; index7++) {
                    CandleEntry value = (CandleEntry) rawData.get(index7);
                    ScaledValue[] modValues = new ScaledValue[indexes.length];
                    // Entry 0 seeds both averages with its close and gets no group 6. Later
                    // entries use the same 2/(n+1) average as MACD.
                    if (index7 == 0) {
                        emaValues[0] = emaValues[1] = value.close.rawValue;
                    } else {
                        int dayDiff = (int) indexes[0].value;
                        emaValues[0] = ((float) (dayDiff - 1) * emaValues[0] + value.close.rawValue * 2.0F) / (float) (dayDiff + 1);
                        dayDiff = (int) indexes[1].value;
                        emaValues[1] = (emaValues[1] * (float) (dayDiff - 1) + value.close.rawValue * 2.0F) / (float) (dayDiff + 1);
                        modValues[0] = value.scaleValue(emaValues[0]);
                        modValues[1] = value.scaleValue(emaValues[1]);
                        value.putGroup(6, modValues);
                        if (index7 == len1 - 2) {
                            valueBuffer.ma = emaValues;
                        }
                    }
                }

            }
        }
    }

    /**
     * 计算该坐标系需要呈现 最大值与最小值
     *
     * @param start   开始位置
     * @param end     结束位置
     * @param modules 参与计算的指标列表
     */
    @Override
    public final void computeRange(int start, int end, ArrayList modules) {
        //计算最大最小值
        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
        // 遍历需要计算的子指标
        for (ChartModule indicator : (ArrayList<ChartModule>) modules) {
            // Only visible modules are reset here and fed below; hidden modules keep their
            // previous bounds.
            if (indicator.visible) {
                // 计算前先重置
                indicator.resetBounds();
            }
        }
        // end is exclusive. The range comes from the scaled lows and highs, and minIndex and
        // maxIndex record where each extreme was found; on ties the first index is kept.
        while (start < end) {
            CandleEntry entry = (CandleEntry) getEntry(start);
            if (entry.low.scaledValue < minValue) {
                minValue = entry.low.scaledValue;
                minIndex = start;
            }
            if (entry.high.scaledValue > maxValue) {
                maxValue = entry.high.scaledValue;
                maxIndex = start;
            }
            // 遍历需要计算的子指标
            for (ChartModule indicator : (ArrayList<ChartModule>) modules) {
                if (indicator.visible) {
                    indicator.calculate(entry);
                }
            }
            start++;
        }
    }

    public final void pushEntry(CandleEntry e) {
        // The first candle is always appended. Later candles are handled only when no load is
        // pending and the candle has a time.
        if (size == 0) {
            addEntry(e);
        } else if (!loading && e.time != null) {
            // Marks the last candle as the point to recompute from.
            indicatorData.startIndex = size - 1;
            Date time = ((CandleEntry) getEntry(getLastIndex())).time;
            // 1.计算时间差
            long timeGap = 0L;
            switch (displayType) {
                // Counts whole calendar months. Last on day 20 of month 3, new on day 10 of month
                // 5 of the same year: monthGap is 0, monthDiff is 17 − 3 = 14, which drops to 13
                // because day 10 < 20, and 13 % 12 gives a gap of 1. From month 11 day 5 to month
                // 0 day 5 of the next year: monthGap 0, monthDiff 12 − 11 = 1, gap 1.
                case month:
                    SimpleDateFormat formatter = DefaultDateFormats.defaultDateFormat;
                    Calendar calendar = Calendar.getInstance();
                    Calendar lastCalendar = Calendar.getInstance();
                    calendar.setTime(e.time);
                    lastCalendar.setTime(time);

                    int year = calendar.get(Calendar.YEAR);
                    int lastYear = lastCalendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int lastMonth = lastCalendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int lastDay = lastCalendar.get(Calendar.DAY_OF_MONTH);

                    int monthGap = year - lastYear;
                    if (month < lastMonth || month == lastMonth && day < lastDay) {
                        monthGap--;
                    }

                    month += 12;
                    int monthDiff = month - lastMonth;
                    timeGap = monthGap * 12 + (day < lastDay ? monthDiff - 1 : monthDiff) % 12;
                    break;
                default:
                    long _ms = displayType.msec();
                    formatter = DefaultDateFormats.defaultDateFormat;
                    if (time != null) {
                        // The millisecond difference is divided by the interval length and
                        // truncated: if msec() is 3,600,000 and the candles are 90 minutes apart,
                        // the gap is 1.
                        timeGap = (int) ((e.time.getTime() - time.getTime()) / _ms);
                    }
                    break;
            }

            // 2.根据时间差做不同的操作
            PushType type = PushType.INVALID; // 意外时间
            // A negative gap stays INVALID. A gap below displayType.value() merges into the last
            // candle, an equal gap appends, and a larger gap is INTERMITTENT.
            if (timeGap < 0L) ;
            else if (timeGap < displayType.value()) type = PushType.UPDATE; // 合并
            else if (timeGap == displayType.value()) type = PushType.ADD; // 追加
            else type = PushType.INTERMITTENT; // 间歇

            // INVALID and INTERMITTENT have no case, so such candles change nothing.
            switch (type) {
                case UPDATE:// 事件合并至最后一个K线【K线未闭合】
                    int index = this.size - 1;
                    CandleEntry last = (CandleEntry) getEntry(index);
                    if (last == null) break;
                    // The merged candle inherits the last candle's state and texts before the
                    // animator moves the last entry toward it.
                    e.state = last.state;
                    e.labelText = last.labelText;
                    e.valueText = last.valueText;
                    // 执行动画
                    if (index >= 0 && index < size && !loading) {
                        ChartEntry lastChart = getEntry(index);
                        animator.animateTo(lastChart, e, index, true);
                    }
                    break;
                case ADD:// 追加信息
                    // 2.添加事件
                    addEntry(e);
                    break;
            }
        }
    }

    public final synchronized void setDisplayType(DisplayType type, List entities) {
        // A null type is ignored. Otherwise the buffer is reset and the list reloads through
        // setEntries, which is async for non-empty lists.
        if (type == null) return;

        cancelAnimation();
        this.displayType = type;
        indicatorData.reset();
        setEntries(entities);
    }

    /**
     * 修改指标配置
     *
     * @param cfg 指标配置
     */
    public final void setConfig(KlinePlaceholder cfg) {
        int maxVersion = this.configId;
        int version = MaConfig.version;
        // The KlinePlaceholder is used only when the global version differs from the one recorded.
        // A copy of the new config is sent with the current entries, and dataSet is replaced only
        // when handleMessage receives the LabelGroup, with CONFIG_CHANGE as the notification key.
        if (maxVersion != version) {
            this.configId = version;
            IndicatorCopyable data = createCopyable(cfg);
            cancelAnimation();
            indicatorData.reset();
            loading = true;
            cancelAnimation();
            loadAsync(data.copy(), entries, ObserverArg.CONFIG_CHANGE);
        }
    }
}
