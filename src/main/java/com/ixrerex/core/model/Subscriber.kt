package com.ixrerex.core.model

/** Receives what a publisher produces. */
interface Subscriber {
    fun onNext(value: Any?)

    fun onError(error: Throwable)
}
