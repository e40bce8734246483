/*
 * Coroutine exception handler that prints the uncaught exception and also reports it through
 * BMApplication.logException. The report is wrapped in a new Throwable whose message is a fixed
 * label followed by the original message.
 */
package io.garvotix.exchange.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReportHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BMApplication application;

    public ErrorReportHandler(CoroutineExceptionHandler.Key key, BMApplication application) {
        super(key);
        this.application = application;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        String message = "Caught " + throwable;
        System.out.println(message);
        // The wrapper keeps only the message and not the original as its cause, so the reported
        // stack trace is the one created in this handler.
        Throwable report = new Throwable("PushClickHelper 报错:" + throwable.getMessage());
        BMApplication.logException(report);
    }

}
