/*
 * Immutable holder of one String label fixed at construction.
 */
package app.wrap;

public final class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
