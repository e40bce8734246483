package ixrerex.detection

/**
 * Corner updates of the document finder: START marks the corners held for capture, UPDATE
 * corners that are still moving. The overlay draws UPDATE corners with its primary paint and START
 * corners with its secondary paint.
 */
object CaptureStatus {
    const val START = "captureStart"
    const val UPDATE = "captureUpdate"

    fun primaryState(): String = UPDATE

    fun secondaryState(): String = START
}
