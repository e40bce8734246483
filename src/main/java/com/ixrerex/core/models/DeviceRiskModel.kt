/*
 * Holds a device-risk token together with its SDK type, and converts it to and from JSON.
 */
package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel
import org.json.JSONObject

class DeviceRiskModel(
    var token: String = "",
    var sdkType: SdkType,
) : StaticModel {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("token", token)
        json.put("sdkType", sdkType)
        return json
    }

    enum class SdkType {
        NONE,
        SARDINE;

        companion object {

            /**
             * A missing sdkType key matches no name, so the result is NONE.
             */
            fun fromJson(json: JSONObject): SdkType =
                fromString(json.optString("sdkType"))

            // unknown names fall back to NONE
            fun fromString(string: String) = SdkType.values().find {
                it.name == string
            } ?: NONE
        }
    }

    companion object {
        /**
         * Parses a JSON string; getString throws if token or sdkType is absent, while an
         * unrecognised sdkType value becomes NONE.
         */
        fun fromString(value: String): DeviceRiskModel {
            val jsonObject = JSONObject(value)
            return DeviceRiskModel(
                jsonObject.getString("token"),
                SdkType.fromString(jsonObject.getString("sdkType"))
            )
        }
    }
}
