package com.ixrerex.commons.camera

import java.io.Serializable

/**
 * An image saved from the scan: where it is, its size, its mime and file type and the time of the
 * frame it came from.
 */
open class ImageData : Serializable {
    var path: String = ""
    val size: Size = Size()
    var mimeType: String = "image/jpeg"
    var fileType: String = "JPEG"
    var timestamp: Long = 0L
}
