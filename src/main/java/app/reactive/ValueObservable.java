package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class ValueObservable extends Observable {

    // Hands the observer to the subclass first, then emits the current value.
    @Override
    public final void subscribeActual(Observer observer) {
        attachObserver(observer);
        observer.onNext(getValue());
    }

    /**
     * Read once per subscription, after attachObserver, so each new observer first gets the value
     * current at that moment.
     */
    public abstract Object getValue();

    public abstract void attachObserver(Observer observer);
}
