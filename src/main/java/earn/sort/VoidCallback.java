/*
 * Single-method callback with no arguments and no result.
 */
package earn.sort;

public interface VoidCallback {
    void run();
}
