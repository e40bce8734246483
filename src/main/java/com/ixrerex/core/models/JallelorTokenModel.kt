package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel
import org.json.JSONObject

/** What the face scan needs from the server: its token and the streaming URL it connects to. */
class JallelorTokenModel(val token: String, val streamingUrl: String) : StaticModel {
    companion object {
        /** Throws when the answer is not a JSON object with a token and a URL. */
        fun fromString(value: String): JallelorTokenModel {
            val json = JSONObject(value)
            return JallelorTokenModel(json.getString("token"), json.getString("url"))
        }
    }
}
