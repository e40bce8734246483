// Stand-in for MPAndroidChart's pie slice entry.
package com.github.mikephil.charting.data;

/**
 * A slice's value and label.
 */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(null, 0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
