/*
 * Persisted analytics state: two event lists, an upload flag, first and last event times, a batch
 * size and an enabled switch.
 */
package ixrerex.core

import com.ixrerex.analytics.AnalyticsEvent
import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import java.util.UUID

@PersistWith("AnalyticsModel")
class AnalyticsModel: StaticModel {
    val events = mutableListOf<AnalyticsEvent>()
    val pendingEvents = mutableListOf<AnalyticsEvent>()
    var uploadInProgress = false
    /**
     * Each constructed instance gets a fresh random UUID.
     */
    var sessionId = UUID.randomUUID()
    var firstEventTime = 0L
    var lastEventTime = 0L
    var batchSize: Int = 10
    var enabled = true
}
