/*
 * A named set of indicator format specs; a null name is stored as empty.
 */
package app.chart.model;

import dispatch2.FormatSpec;

import app.chart3.SeriesUtils;

public final class IndicatorSeries {

    public final String name;
    public final FormatSpec[] indicators;

    public IndicatorSeries(String name, FormatSpec[] indicators) {
        this.name = name == null ? "" : name;
        this.indicators = indicators;
    }

    @Override
    public IndicatorSeries clone() {
        FormatSpec[] list = this.indicators;
        FormatSpec[] lineFormats = new FormatSpec[list.length];
        for (int i = 0; i < list.length; i++) {
            FormatSpec lineFormat = list[i];
            lineFormats[i] = new FormatSpec(lineFormat.getUnit(), (Integer) lineFormat.scale, lineFormat.pattern);
        }
        return new IndicatorSeries(SeriesUtils.buildName(this.name, list), lineFormats);
    }
}
