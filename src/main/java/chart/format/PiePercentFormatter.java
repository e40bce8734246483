package chart.format;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public final class PiePercentFormatter extends ValueFormatter {
    public final DecimalFormat plainFormat = new DecimalFormat("###,###,##0.0");
    public PieChart pieChart;

    @Override
    public final String formatForLabel(float value) {
        // When there is no chart, or it does not use percent values, labels get the bare number
        // without the percent sign.
        return (pieChart != null && pieChart.isUsePercentValuesEnabled())
                ? this.format(value) : plainFormat.format(value);
    }

    @Override
    public final String format(float value) {
        // Always one decimal place, so 12.34 becomes "12.3 %".
        return (plainFormat.format(value) + " %");
    }

    public PiePercentFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    public PiePercentFormatter() {
    }
}
