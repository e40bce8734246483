/*
 * Declares an entry count and per-entry minimum and maximum values taken from CandleEntry objects.
 */
package app.measure;

import app.chart.model.CandleEntry;

public interface AxisMetrics {
    int getEntryCount();

    float getMinValue(CandleEntry lhsEntry);

    float getMaxValue(CandleEntry rhsEntry);
}
