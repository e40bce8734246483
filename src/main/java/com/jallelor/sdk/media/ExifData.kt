package com.jallelor.sdk.media

/**
 * Exposure of the latest camera image: exposure time in nanoseconds, ISO sensitivity and lens
 * aperture (f-number). A value the camera does not report is null.
 */
data class ExifData(
    val exposureTimeNs: Long?,
    val iso: Int?,
    val aperture: Float?
)
