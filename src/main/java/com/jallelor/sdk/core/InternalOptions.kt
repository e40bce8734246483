package com.jallelor.sdk.core

import org.json.JSONObject

/**
 * Options the host app passes through to the scan server unchanged, such as a test mode.
 */
class InternalOptions(private val params: Map<String, Any> = emptyMap()) {
    fun toJson(): JSONObject = JSONObject(params)
}
