package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.provider.TimeoutProvider
import ixrerex.core.DocumentStore
import org.json.JSONObject

/**
 * The session's settings from the server: document finder tuning (sampling window, minimum frame
 * rate, how many slow windows are tolerated, model start-up timeout), whether analytics are
 * collected, the supported documents and the model download timeout.
 */
@PersistWith("SettingsModel")
class SettingsModel(
    var docFinderSamplingTimeInMs: Long = 2000L,
    var docFinderFrameRateThreshold: Long = 4L,
    var docFinderViolationLimit: Int = 3,
    var docFinderModelInitTimeoutInMs: Long = 5000L,
    var isAnalyticsEnabled: Boolean = false,
    override var cdn: Int = 30000
) : StaticModel, TimeoutProvider {

    val documentModel = DocumentStore()

    /** The server's id of this scan session. */
    var sessionId: String = ""

    companion object {
        fun fromJson(json: JSONObject): SettingsModel = SettingsModel(
            json.optLong("docFinderSamplingTimeInMs", 2000L),
            json.optLong("docFinderFrameRateThreshold", 4L),
            json.optInt("docFinderViolationLimit", 3),
            json.optLong("docFinderModelInitTimeoutInMs", 5000L),
            json.optBoolean("analytics", false),
            json.optInt("cdnTimeout", 30000)
        ).apply { documentModel.loadDocuments(json.optJSONArray("documents")) }
    }
}
