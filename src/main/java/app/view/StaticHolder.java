/*
 * Final class whose public int constructor chains to its private no-argument constructor.
 */
package app.view;

public final class StaticHolder {
    public StaticHolder(int i) {
        this();
    }

    private StaticHolder() {
    }
}
