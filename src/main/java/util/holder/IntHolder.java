/*
 * Wraps a single int that is fixed at construction and cannot change.
 */
package util.holder;

public final class IntHolder {
    public final int value;

    public IntHolder(int v) {
        value = v;
    }
}
