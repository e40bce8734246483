package com.jallelor.sdk.claim

import org.json.JSONObject

/**
 * Lighting limits from the claim, as mean image brightness from 0 to 255 and ambient light in lux.
 */
class LightingOptions(
    val minBrightness: Double,
    val maxBrightness: Double,
    val maxLux: Double
) {
    companion object {
        fun fromJson(json: JSONObject?): LightingOptions = LightingOptions(
            json?.optDouble("min_brightness", 40.0) ?: 40.0,
            json?.optDouble("max_brightness", 220.0) ?: 220.0,
            json?.optDouble("max_lux", 10000.0) ?: 10000.0
        )
    }
}
