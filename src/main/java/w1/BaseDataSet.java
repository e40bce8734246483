package w1;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import chart.format.ValueFormatter;

/**
 * What every chart data set carries besides its entries: the colours of its parts, how its values
 * are written and whether they are written at all.
 */
public abstract class BaseDataSet {
    /** One colour per entry, used round-robin when there are fewer colours than entries. */
    public List<Integer> entryColors = new ArrayList<>();
    /** The colours of the value texts, used like entryColors. */
    public List<Integer> valueColors = new ArrayList<>();
    /** The typeface of the value texts; null keeps the default one. */
    public Typeface valueTypeface;
    /** Whether the values are written next to their entries. */
    public boolean drawValues = true;
    /** The size of the value texts in pixels. */
    public float valueTextSize = 17f;
    /** Turns values into the texts written on the chart; null writes the plain number. */
    public ValueFormatter valueFormatter;

    /** The colour for the entry at index, repeating the list when it is shorter. */
    public int getColor(int index) {
        return entryColors.isEmpty() ? 0xFF8CEAFF : entryColors.get(index % entryColors.size());
    }
}
