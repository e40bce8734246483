/*
 * Callback that receives the new text value each time it changes.
 */
package app.input;

public interface ValueListener {
    void onValueChanged(String text);
}
