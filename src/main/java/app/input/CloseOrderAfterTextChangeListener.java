package app.input;

/**
 * Told the text of the close-position amount input after each change.
 */
public interface CloseOrderAfterTextChangeListener {
    void afterTextChanged(String text);
}
