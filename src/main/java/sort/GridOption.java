package sort;

/**
 * One choice of a record filter grid: the text shown and the value sent with the filter ("all"
 * for no filter). The grid shows the text.
 */
public final class GridOption {

    public final String label;
    public final String value;

    public GridOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label;
    }
}
