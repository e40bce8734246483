/*
 * Lists the device risk vendors and turns text into one; fromJson passes the object's JSON text to
 * fromString.
 */
package com.ixrerex.core.credentials

import org.json.JSONObject

enum class DeviceRiskVendor {
    NONE,
    SARDINE;

    companion object {
        fun fromJson(json: JSONObject): DeviceRiskVendor {
            return fromString(json.toString())
        }

        // Unknown names fall back to NONE
        fun fromString(string: String): DeviceRiskVendor {
            // The match is exact and case-sensitive, so "sardine" gives NONE.
            return values().firstOrNull { it.name == string } ?: NONE
        }
    }
}
