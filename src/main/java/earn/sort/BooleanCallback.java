/*
 * Single-method callback that receives a boolean through onToggle.
 */
package earn.sort;

public interface BooleanCallback {
    void onToggle(boolean checked);
}
