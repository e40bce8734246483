/*
 * Maps ExplicitLayoutAlignment ordinals to switch case numbers: RIGHT to 1, CENTER to 2, and every
 * other constant to 0.
 */
package io.garvotix.exchange.widget;

public abstract class AlignmentSwitchMap {
    // switch indices for CorrectWidthTextView.ExplicitLayoutAlignment values
    public static final int[] EXPLICIT_LAYOUT_ALIGNMENT_ORDINAL_TO_CASE;

    static {
        int[] indices = new int[CorrectWidthTextView.ExplicitLayoutAlignment.values().length];
        try {
            // Each entry has its own try block, so a constant absent at run time leaves its slot
            // at 0 and does not stop the other entry.
            indices[CorrectWidthTextView.ExplicitLayoutAlignment.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CorrectWidthTextView.ExplicitLayoutAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        EXPLICIT_LAYOUT_ALIGNMENT_ORDINAL_TO_CASE = indices;
    }
}
