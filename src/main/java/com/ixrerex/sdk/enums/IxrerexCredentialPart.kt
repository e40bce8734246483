package com.ixrerex.sdk.enums

/** A part of an identity credential that the scan collects. */
enum class IxrerexCredentialPart {
    FRONT,
    BACK,
    FACE,
    NFC,
    DIGITAL,
    FILE,
    DEVICE_RISK
}
