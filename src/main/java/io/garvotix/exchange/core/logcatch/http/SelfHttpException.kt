package io.garvotix.exchange.core.logcatch.http

/**
 * An HTTP response with an error status (4xx, 5xx), recorded by HttpErrorInterceptor for the
 * network error log: code is the status and msg its reason phrase.
 */
class SelfHttpException(val code: Int, val msg: String?) : RuntimeException("HTTP $code $msg")
