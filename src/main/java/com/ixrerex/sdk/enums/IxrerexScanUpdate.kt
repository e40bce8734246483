package com.ixrerex.sdk.enums

/** Hints shown during a camera scan. */
enum class IxrerexScanUpdate {
    ALIGN_DOCUMENT,
    MOVE_CLOSER,
    TOO_CLOSE,
    HOLD_STRAIGHT,
    HOLD_STILL,
    SHOT_TAKEN,
    FALLBACK
}
