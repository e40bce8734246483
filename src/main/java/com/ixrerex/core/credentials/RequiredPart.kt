/*
 * Lists the credential parts that can be required and turns text into one by exact constant name.
 */
package com.ixrerex.core.credentials

import org.json.JSONObject

enum class RequiredPart {
    NONE,
    DEVICE_RISK,
    FRONT,
    BACK;

    companion object {
        fun fromJson(json: JSONObject) = fromString(json.toString())

        // Unknown names fall back to NONE
        fun fromString(string: String) = values().firstOrNull { it.name == string } ?: NONE
    }
}
