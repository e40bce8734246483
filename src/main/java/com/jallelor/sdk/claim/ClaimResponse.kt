package com.jallelor.sdk.claim

import com.jallelor.sdk.codec.EncoderInfo
import org.json.JSONObject

/**
 * The scan server's answer to a claim: which check to run and how to capture and send the frames
 * for it.
 */
class ClaimResponse(
    val claimType: String,
    val assuranceType: AssuranceType,
    val supplementaryRequired: Boolean,
    private val shimmerEnabled: Boolean,
    private val encoderInfo: EncoderInfo,
    private val locale: String?,
    private val processingText: String?,
    val omega: Float?,
    private val selfieRequired: Boolean,
    private val config: LivenessConfig?,
    private val frameCountLimit: Int,
    private val lightingOptions: LightingOptions
) {
    fun isShimmerEnabled(): Boolean = shimmerEnabled

    fun encoderInfo(): EncoderInfo = encoderInfo

    fun locale(): String? = locale

    fun processingText(): String? = processingText

    fun selfieRequired(): Boolean = selfieRequired

    fun config(): LivenessConfig? = config

    fun frameCountLimit(): Int = frameCountLimit

    fun lightingOptions(): LightingOptions = lightingOptions

    companion object {
        /**
         * Reads the claim reply. Only assurance_type is needed; every other field has a default.
         */
        fun fromJson(json: JSONObject): ClaimResponse {
            val assuranceType = AssuranceType.fromValue(json.optString("assurance_type"))
            val config = json.optJSONObject("liveness")?.let(LivenessConfig::fromJson)
                ?: if (assuranceType == AssuranceType.LIVENESS) LivenessConfig.fromJson(JSONObject()) else null
            return ClaimResponse(
                claimType = json.optString("claim_type", "verify"),
                assuranceType = assuranceType,
                supplementaryRequired = json.optBoolean("supplementary_required", false),
                shimmerEnabled = json.optBoolean("shimmer", true),
                encoderInfo = EncoderInfo.fromJson(json.optJSONObject("encoder") ?: JSONObject()),
                locale = json.optString("locale").takeIf { it.isNotEmpty() },
                processingText = json.optString("processing_text").takeIf { it.isNotEmpty() },
                omega = if (json.has("omega")) json.optDouble("omega").toFloat() else null,
                selfieRequired = json.optBoolean("selfie_required", false),
                config = config,
                frameCountLimit = json.optInt("frame_count", config?.frameCount ?: 20),
                lightingOptions = LightingOptions.fromJson(json.optJSONObject("lighting"))
            )
        }
    }
}
