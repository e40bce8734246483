package com.ixrerex.core.model

/** A subscriber that also receives progress updates before the final value. */
interface SubscriberWithUpdate : Subscriber {
    fun onUpdate(update: Any?)
}
