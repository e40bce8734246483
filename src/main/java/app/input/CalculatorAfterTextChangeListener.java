package app.input;

/**
 * Told the text of the futures calculator input after each change.
 */
public interface CalculatorAfterTextChangeListener {
    void afterTextChanged(String text);
}
