package app.model;

/**
 * Fields start as null, false and 0 until assigned.
 */
public final class DataBundle {
    public String title;
    public String subtitle;
    public boolean selected;
    public int count;
    /**
     * Label shown on a filter row, and the value the row selects.
     */
    public String name;
    public String value;
    /**
     * The market's sort value, carried over from the market the row stands for.
     */
    public int bar;
}
