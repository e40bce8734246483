/*
 * Receives the success body from CallbackObserver.
 */
package io.garvotix.exchange.base.ui;

public interface ResultCallback<T> {
    void onResult(T result);
}
