package com.ixrerex.core.enums

/** What went wrong in a scan step. */
enum class ErrorCase {
    OCR_LOADING_FAILED,
    CAMERA_FAILED,
    NETWORK_FAILED,
    UPLOAD_FAILED
}
