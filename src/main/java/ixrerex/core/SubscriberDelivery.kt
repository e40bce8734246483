package ixrerex.core

import com.ixrerex.core.model.Subscriber

/** Delivers a publisher's events to one subscriber, on the thread that calls it. */
object SubscriberDelivery {

    /** The publisher failed: the subscriber gets the error. */
    @JvmStatic
    fun deliver(subscriber: Subscriber, error: Throwable) {
        subscriber.onError(error)
    }

    /** The publisher produced a value, which may be null. */
    @JvmStatic
    fun deliver(subscriber: Subscriber, value: Any?) {
        subscriber.onNext(value)
    }
}
