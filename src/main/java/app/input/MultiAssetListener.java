package app.input;

/**
 * Told the amount typed into an earn asset input after each change.
 */
public interface MultiAssetListener {
    void onAfterTextChanged(String text);
}
