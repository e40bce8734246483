package com.ixrerex.commons.camera

import com.ixrerex.jvision.jvcorejava.swig.ImageSource

/** One camera frame and what is known about it. */
class Frame(val image: ImageSource, val metaData: MetaData) {
    /** When the frame was taken (ms), whether the device was upright, and its rotation. */
    class MetaData(
        val timeStamp: Long,
        val isPortrait: Boolean,
        val rotation: Int = 0
    )
}
