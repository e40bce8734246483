package com.jallelor.sdk.result

import org.json.JSONObject

/**
 * The scan server's verdict: passed or not, and for a failure the feedback code and its message.
 */
class StreamResult(
    val isSuccess: Boolean,
    val feedbackCode: String?,
    val failureMessage: String?
) {
    companion object {
        fun fromJson(json: JSONObject): StreamResult = StreamResult(
            json.optBoolean("passed", false),
            json.optString("feedback_code").takeIf { it.isNotEmpty() },
            json.optString("reason").takeIf { it.isNotEmpty() }
        )
    }
}
