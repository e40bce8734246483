package chart.component;

import com.github.mikephil.charting.components.Legend.LegendForm;

/**
 * One row of a legend: the label and the colour and shape of the mark drawn before it.
 */
public final class LegendEntry {

    public final String label;
    public final LegendForm form;
    public final int formColor;

    public LegendEntry(String label, LegendForm form, int formColor) {
        this.label = label;
        this.form = form;
        this.formColor = formColor;
    }
}
