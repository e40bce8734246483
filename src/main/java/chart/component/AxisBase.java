/*
 * Holds the settings and computed state shared by chart axes: styling flags, the label values in
 * entries, and the derived axisMinimum, axisMaximum and axisRange. calcMinMax must be called with
 * the data bounds before the range fields are meaningful. Labels are formatted through
 * getValueFormatter, which keeps a precision formatter in step with decimals.
 */
package chart.component;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import chart.format.PrecisionValueFormatter;
import chart.format.ValueFormatter;

/// 坐标系组件
public abstract class AxisBase extends ComponentBase {
    public int entryCount;
    public int decimals;
    public ValueFormatter valueFormatter;
    public int gridColor = Color.GRAY;
    public final float gridLineWidth = 1f;
    public int axisColor = Color.GRAY;
    public final float axisLineWidth = 1f; // 坐标轴的宽度
    public float[] entries = new float[] {};
    public int labelCount = 6;
    public float scaleFactor = 1.0f;
    public boolean drawGridLines = false;
    public boolean drawZeroLine = false;
    public boolean drawAxisLine = true;
    public boolean drawTickMarks = true;
    public final boolean drawLabels = true;
    public final boolean drawValues = true;
    public float minOffset = 0.f;
    public float maxOffset = 0f;
    public final ArrayList limitLines = new ArrayList<>();
    /// 自定义最小最大值
    public boolean customMinEnabled = false, customMaxEnabled = false;
    // 坐标轴最大值坐标轴最小值坐标轴范围
    public float axisMaximum = 0f, axisMinimum = 0f, axisRange = 0f;

    public AxisBase() {
        this.textSize = Utils.convertDpToPixel(10f);
        this.xOffset = Utils.convertDpToPixel(5f);
        this.yOffset = Utils.convertDpToPixel(5f);
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /**
     * The colour of the axis line itself, kept in axisColor.
     */
    public int getAxisLineColor() {
        return axisColor;
    }

    public void setAxisLineColor(int color) {
        this.axisColor = color;
    }

    /**
     * A custom bound is used as stored; otherwise the data bound is widened by its offset. Equal
     * bounds are pushed apart by 1 on each side, so data 5..5 with no offsets gives min 4, max 6
     * and range 2. The custom bounds are read from the fields this method writes, so they persist
     * between calls.
     */
    public void calcMinMax(float dataMin, float dataMax) {
        // 坐标轴最大和最小取值范围
        float max = this.customMaxEnabled ? this.axisMaximum : (dataMax + this.maxOffset);
        float min = this.customMinEnabled ? this.axisMinimum : (dataMin - this.minOffset);
        // 判断最大值与最小值是否相等
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        this.axisMinimum = min;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - min);
    }

    /**
     * An index outside entries yields an empty string instead of throwing.
     */
    public final String getFormattedLabel(int index) {
        return (index < 0 || index >= entries.length) ? ("")
                : getValueFormatter().formatForLabel(entries[index]);
    }

    /**
     * Compares character counts, not drawn width; the first label of the greatest length wins.
     */
    public final String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }
        return longest;
    }

    /**
     * A new formatter is built when none is set or when a PrecisionValueFormatter's decimalPlaces
     * differs from decimals, so changing decimals from 2 to 4 takes effect on the next call. A
     * formatter of any other class is kept whatever decimals is.
     */
    public final ValueFormatter getValueFormatter() {
        if (this.valueFormatter == null || (this.valueFormatter instanceof PrecisionValueFormatter
                && ((PrecisionValueFormatter) this.valueFormatter).decimalPlaces != this.decimals)) {
            this.valueFormatter = new PrecisionValueFormatter(this.decimals);
        }
        return this.valueFormatter;
    }
}
