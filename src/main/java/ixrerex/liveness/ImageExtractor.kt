package ixrerex.liveness

import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.jvision.jvcorejava.swig.ImageSource

/** Saves frames as image files in the background and describes each saved image at once. */
interface ImageExtractor<T : ImageData> {
    fun extract(imageSource: ImageSource, previewProperties: PreviewProperties, metadata: Frame.MetaData, extractionArea: Rect): T

    fun start()

    fun shutdown(wait: Boolean)
}
