package com.jallelor.sdk.camera

/**
 * An image filter applied to the frames the scanner analyses. NaturalFilter keeps the natural
 * camera image with a chosen preview style; only liveness scans support it.
 */
sealed class Filter {
    class NaturalFilter(val style: CameraOptions.NaturalFilter) : Filter()
}
