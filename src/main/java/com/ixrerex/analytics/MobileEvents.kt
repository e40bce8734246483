/*
 * Each builder fixes the event's type string, and the timestamp defaults to when the builder is
 * called.
 */
package com.ixrerex.analytics

/** Builders for the scan's analytics events. */
object MobileEvents {
    @JvmStatic
    fun misc(name: String, metaInfo: MetaInfo? = null): AnalyticsEvent = AnalyticsEvent("misc", name, metaInfo)

    @JvmStatic
    fun performance(name: String, metaInfo: MetaInfo? = null): AnalyticsEvent = AnalyticsEvent("performance", name, metaInfo)
}
