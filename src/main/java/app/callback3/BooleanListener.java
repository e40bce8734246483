/*
 * Callback interface that delivers one boolean checked state whenever it changes.
 */
package app.callback3;

public interface BooleanListener {
    void onChanged(boolean checked);
}
