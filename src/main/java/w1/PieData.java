package w1;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * The data of a pie chart: one data set of slices. The chart reads the slices through this object
 * directly.
 */
public class PieData extends ChartData implements IPieDataSet {

    public PieData(PieSliceSet dataSet) {
        dataSets.add(dataSet);
    }

    /** The pie's one data set. */
    public final PieSliceSet getDataSet() {
        return (PieSliceSet) dataSets.get(0);
    }

    @Override
    public int getEntryCount() {
        return getDataSet().getEntryCount();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return getDataSet().getEntryForIndex(index);
    }

    @Override
    public int getColor(int index) {
        return getDataSet().getColor(index);
    }
}
