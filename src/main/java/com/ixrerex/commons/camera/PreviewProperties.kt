package com.ixrerex.commons.camera

/**
 * The camera preview as the scan sees it: the size of the camera frames, the size of the surface
 * showing them, the clockwise rotation from frame to screen and whether the preview is mirrored.
 */
class PreviewProperties(
    val preview: Size,
    val surface: Size,
    val rotation: Int = 0,
    val mirrored: Boolean = false
)
