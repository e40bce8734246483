/*
 * Coroutine exception handler that only prints the uncaught exception to standard output, prefixed
 * with "Caught". The key given to the constructor decides which context element it occupies.
 */
package io.garvotix.exchange.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CaughtExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CaughtExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        String message = "Caught " + throwable;
        System.out.println(message);
    }
}
