package com.ixrerex.sdk.error

/**
 * Why a scan ended without a result. code is what the host app receives as the "IXREREX_ERR"
 * result extra.
 */
enum class IxrerexError(val code: Int, val message: String) {
    NETWORK(1, "The connection to the server failed"),
    UNAUTHORIZED(2, "The scan session is not valid"),
    CAMERA_PERMISSION(3, "Camera permission was not granted"),
    UNSUPPORTED_DEVICE(4, "This device is not supported"),
    FACE_SCAN_FAILED(5, "The face scan did not succeed"),
    CANCELLED(6, "The scan was cancelled"),
    INTERNAL(7, "An unexpected error occurred")
}
