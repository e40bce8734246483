package app.popup2;

/**
 * Told which option of a popup menu was picked.
 */
public interface SelectionListener {
    void onSelect(DisplayNameProvider item);
}
