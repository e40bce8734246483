package w1;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie chart with their look: the gap between slices, how far a selected slice is
 * pulled out and how the value labels and their lines are placed.
 */
public class PieSliceSet extends BaseDataSet implements IPieDataSet {
    public final List<PieEntry> entries;
    /** How far a highlighted slice moves out, in pixels. */
    public float selectionShift = 18f;
    /** Where the x value labels go: inside or outside the slices. */
    public PieDataSet.ValuePosition xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE;
    /** True to draw each value line in its slice's colour instead of valueLineColor. */
    public boolean usingSliceColorAsValueLineColor = true;
    /** The colour of the value lines. */
    public int valueLineColor = 0xFF000000;
    /** Where the value line starts, in percent of the slice radius. */
    public float valueLinePart1OffsetPercentage = 75f;
    /** The length of the first part of the value line, relative to the radius. */
    public float valueLinePart1Length = 0.3f;
    /** The length of the second part of the value line, relative to the radius. */
    public float valueLinePart2Length = 0.4f;
    /** The gap between two slices, in dp, between 0 and 20. */
    public float sliceSpace = 0f;

    public PieSliceSet(List<PieEntry> entries) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    /** Sets the gap between slices; values are kept between 0 and 20 dp. */
    public final void setSliceSpace(float space) {
        sliceSpace = Math.max(0f, Math.min(20f, space));
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
