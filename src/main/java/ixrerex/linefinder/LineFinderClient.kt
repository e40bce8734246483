package ixrerex.linefinder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraUtils
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import kotlin.math.abs

/**
 * Captures a document once it is held steady inside the extraction area: each frame's area is
 * reduced to a small grey thumbnail, and when consecutive thumbnails barely differ for holdMillis
 * and the area shows enough detail to be a document, the area is saved as the part's image.
 */
open class LineFinderClient(context: Context) : ExtractionClient(context) {

    private var previous: IntArray? = null
    private var steadySince = -1L
    protected open val holdMillis = 1200L

    override fun init() {
        super.init()
        CardDetectorSetup.extractModels(context)
        previous = null
        steadySince = -1L
        publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.centerId, null))
    }

    override fun process(imageSource: ImageSource, previewProperties: PreviewProperties, metaData: Frame.MetaData, extractionArea: Rect) {
        val area = CameraUtils.getBitmap(imageSource, previewProperties, metaData, extractionArea)
        if (area == null || !dataExtractionActive.get()) {
            cleanImages(imageSource)
            setResult(false)
            return
        }
        val thumbnail = thumbnailOf(area)
        val last = previous
        previous = thumbnail
        val now = System.currentTimeMillis()
        val steady = last != null && difference(last, thumbnail) < STEADY_DIFFERENCE
        if (!steady || detail(thumbnail) < MIN_DETAIL) {
            steadySince = -1L
            publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.centerId, null))
        } else {
            if (steadySince < 0) steadySince = now
            publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.holdStill, null))
            val ready = onSteadyFrame(area, thumbnail)
            if (ready && now - steadySince >= holdMillis) {
                dataExtractionActive.set(false)
                publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.shotTaken, extractionFrameData))
                publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.saveImage, area))
                publishResult(area)
                cleanImages(imageSource)
                setResult(true)
                return
            }
        }
        cleanImages(imageSource)
        setResult(false)
    }

    /** A frame that is held steady; subclasses may look closer at it and hold the capture back by answering false. */
    protected open fun onSteadyFrame(area: Bitmap, thumbnail: IntArray) = true

    private fun thumbnailOf(bitmap: Bitmap): IntArray {
        val small = Bitmap.createScaledBitmap(bitmap, THUMB, THUMB, true)
        val pixels = IntArray(THUMB * THUMB)
        small.getPixels(pixels, 0, THUMB, 0, 0, THUMB, THUMB)
        return IntArray(pixels.size) { i ->
            val p = pixels[i]
            (((p shr 16) and 0xff) * 299 + ((p shr 8) and 0xff) * 587 + (p and 0xff) * 114) / 1000
        }
    }

    private fun difference(a: IntArray, b: IntArray): Double =
        a.indices.sumOf { abs(a[it] - b[it]) }.toDouble() / a.size

    /** Mean difference between horizontal neighbours: a blank surface has almost none. */
    private fun detail(thumbnail: IntArray): Double {
        var total = 0
        var count = 0
        for (row in 0 until THUMB) {
            for (col in 0 until THUMB - 1) {
                total += abs(thumbnail[row * THUMB + col] - thumbnail[row * THUMB + col + 1])
                count++
            }
        }
        return total.toDouble() / count
    }

    private companion object {
        const val THUMB = 32
        const val STEADY_DIFFERENCE = 6.0
        const val MIN_DETAIL = 3.0
    }
}
