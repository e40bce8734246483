package com.ixrerex.analytics

import ixrerex.core.AnalyticsModel

/**
 * Collects the scan's analytics events into the session's analytics model, from where they are
 * uploaded in batches. Events are dropped while analytics is disabled or no model is attached.
 */
object Analytics {
    @Volatile
    private var model: AnalyticsModel? = null

    @JvmStatic
    fun attach(model: AnalyticsModel?) {
        this.model = model
    }

    @JvmStatic
    fun add(event: AnalyticsEvent) {
        val target = model ?: return
        synchronized(target) {
            if (!target.enabled) return
            if (target.firstEventTime == 0L) target.firstEventTime = event.timestamp
            target.lastEventTime = event.timestamp
            target.events.add(event)
        }
    }

    /** Moves up to one batch of events into the pending list and returns it. */
    @JvmStatic
    fun takeBatch(): List<AnalyticsEvent> {
        val target = model ?: return emptyList()
        synchronized(target) {
            val batch = target.events.take(target.batchSize)
            target.events.subList(0, batch.size).clear()
            target.pendingEvents.addAll(batch)
            return batch
        }
    }
}
