package app.input;

/**
 * Told the text of the spend input after each change.
 */
public interface AfterTextChangeListener {
    void afterTextChanged(String text);
}
