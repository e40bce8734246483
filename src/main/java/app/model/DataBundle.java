package app.model;

/**
 * Fields start as null, false and 0 until assigned.
 */
public final class DataBundle {
    public String title;
    public String subtitle;
    public boolean selected;
    public int count;
}
