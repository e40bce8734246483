package com.ixrerex.sdk.credentials

/** The kinds of credential a scan can collect. */
enum class IxrerexCredentialCategory {
    DOCUMENT,
    DIGITAL_IDENTITY,
    FACE
}
