package com.jallelor.sdk.session

import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.core.InternalOptions
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the device tells the scan server when a session starts: the checks and codecs it can do,
 * its motion sensors, and its device key with the session token signed by it.
 */
interface AssuranceInfo {
    val sessionOptions: CameraOptions

    val internalOptions: InternalOptions

    val assuranceTypes: Array<AssuranceType>

    /** One flag per motion sensor, 1 when present. */
    val sensorFlags: IntArray

    fun getSupportedEncoders(): Array<String>

    fun getKeyStoreType(): String

    fun getPublicKey(): String?

    fun getSignedAssuranceInfo(): String?

    /** The client-start packet body. Absent key values are left out. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("assurance_types", JSONArray(assuranceTypes.map { it.value }))
        put("encoders", JSONArray(getSupportedEncoders().toList()))
        put("sensors", JSONArray(sensorFlags.toList()))
        put("key_store", getKeyStoreType())
        getPublicKey()?.let { put("public_key", it) }
        getSignedAssuranceInfo()?.let { put("signature", it) }
        put("options", internalOptions.toJson())
    }
}
