/*
 * Makes every notifyObservers call reach the registered observers by first marking the Observable
 * changed, since java.util.Observable otherwise delivers nothing.
 */
package app.chart3;

import java.util.Observable;

public final class AlwaysNotifyingObservable extends Observable {
    @Override
    public final void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

    @Override
    public final void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
