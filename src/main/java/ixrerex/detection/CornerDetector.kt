/*
 * Runs a corner model on a bitmap and returns its eight output floats as CornerRecognition items.
 * detectCorners loads the bitmap through the base class, times runModel, which runs the
 * interpreter into a one-row output array, and logs the row as four x/y pairs labelled TL, TR, BR
 * and BL. It then wraps each float, labelled by its index, as a recognition. The method is
 * synchronized because the output array is a shared field reused on every call. A detector that is
 * not initialized returns an empty list.
 */
package ixrerex.detection

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.ixrerex.commons.log.Log
import com.ixrerex.core.cdn.CDNEncryptedEntry
import java.util.Locale

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
internal class CornerDetector(
    cdnEncryptedEntry: CDNEncryptedEntry,
    device: BaseDetector.Device,
    numThreads: Int,
    scalingWidth: Int = 224,
    scalingHeight: Int = 224,
    startupTimestamp: Long
) : BaseDetector(cdnEncryptedEntry, device, numThreads, scalingWidth, scalingHeight, startupTimestamp) {

    companion object {
        private val TAG = "d"
        /**
         * These are indices into the output row: even positions are x and odd positions are y, for
         * the corners in TL, TR, BR, BL order, as the log format shows.
         */
        val cornerIndices = (0..7)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////

    override fun getOutputCount() = 4

    /**
     * This is one row of eight floats, the shape handed to the interpreter as its output target;
     * it is overwritten in place on each run.
     */
    private var outputCoordinates: Array<FloatArray> = arrayOf(FloatArray(8))

    ///////////////////////////////////////////////////////////////////////////
    // Initializer
    ///////////////////////////////////////////////////////////////////////////

    init {
        addFeature(BaseDetector.Feature.CORNER_DETECTION)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Gets a specific coordinate when given an index.
     *
     * @param i the index of the coordinate.
     * @return the coordinate.
     */
    private fun getCoordinate(i: Int): Float {
        return outputCoordinates[0][i]
    }

    /**
     * Runs the model on the loaded image and populates [outputCoordinates].
     */
    private fun runModel() {
        if (interpreter != null) {
            // When the interpreter is null, the run is skipped and the array keeps what it already
            // holds, which is zeros before the first run.
            interpreter?.run(inputBuffer, outputCoordinates)
        }
        Log.d(TAG, String.format(
            Locale.US, "TL(%f, %f), TR(%f, %f), BR(%f, %f), BL(%f, %f)",
            outputCoordinates[0][0], outputCoordinates[0][1],
            outputCoordinates[0][2], outputCoordinates[0][3],
            outputCoordinates[0][4], outputCoordinates[0][5],
            outputCoordinates[0][6], outputCoordinates[0][7]
        ))
    }

    /**
     * Recognition of an object from a given bitmap.
     *
     * @param bitmap the bitmap from the camera/gallery.
     * @return the list of corner recognition.
     */
    @Synchronized
    fun detectCorners(bitmap: Bitmap): MutableList<BaseDetector.CornerRecognition> {
        val recognitions: MutableList<BaseDetector.CornerRecognition> = ArrayList()
        if (isInitialized()) {
            loadImage(bitmap)
            val startTimeForReference = SystemClock.uptimeMillis()
            runModel()
            val endTimeForReference = SystemClock.uptimeMillis()
            Log.v(TAG, "Timecost to run model inference: " + (endTimeForReference - startTimeForReference))
            for (i in cornerIndices) {
                // Each float becomes its own item. For example, index 3 gives label "3" with the
                // TR y value as its confidence, so callers receive eight items, not four points.
                recognitions.add(BaseDetector.CornerRecognition(i.toString(), confidence = getCoordinate(i)))
            }
        }
        return recognitions
    }
}
