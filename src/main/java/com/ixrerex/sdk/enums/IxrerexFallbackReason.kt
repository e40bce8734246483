package com.ixrerex.sdk.enums

/** Why a scan step gave up its automatic capture and fell back to a simpler one. */
enum class IxrerexFallbackReason {
    LOW_PERFORMANCE,
    TIMEOUT,
    MODEL_UNAVAILABLE
}
