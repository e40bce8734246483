// Stand-in for MPAndroidChart's pie data set interface, through which PieChart reads its slices.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/**
 * The slices of a pie: how many, each one's entry and colour.
 */
public interface IPieDataSet {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getColor(int index);
}
