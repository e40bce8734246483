package com.ixrerex.core.model

import android.os.Handler
import android.os.Looper
import app.publish.PublishUpdateTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Publishes updates, a final value and errors to its subscribers on the main thread.
 */
open class PublisherWithUpdate {
    private val subscribers = CopyOnWriteArrayList<SubscriberWithUpdate>()
    private val handler = Handler(Looper.getMainLooper())

    fun subscribe(subscriber: SubscriberWithUpdate) {
        subscribers.addIfAbsent(subscriber)
    }

    fun unsubscribe(subscriber: SubscriberWithUpdate) {
        subscribers.remove(subscriber)
    }

    fun publishUpdate(update: Any?) {
        subscribers.forEach { handler.post(PublishUpdateTask(it, update, 0)) }
    }

    fun publishValue(value: Any?) {
        subscribers.forEach { handler.post(PublishUpdateTask(it, value, 1)) }
    }

    fun publishError(error: Throwable) {
        subscribers.forEach { subscriber -> handler.post { deliverValue(subscriber, error) } }
    }

    companion object {
        /** Delivers a value; runs on the main thread. */
        @JvmStatic
        fun deliverValue(subscriber: SubscriberWithUpdate?, value: Any?) {
            if (value is Throwable) subscriber?.onError(value) else subscriber?.onNext(value)
        }

        /** Delivers an update; runs on the main thread. */
        @JvmStatic
        fun deliverUpdate(subscriber: SubscriberWithUpdate?, update: Any?) {
            subscriber?.onUpdate(update)
        }
    }
}
