/*
 * Runs a three-head image classifier over a bitmap, producing country, document-type and side
 * confidences. classify preprocesses the bitmap into the base detector's input buffer, times
 * runInference, and returns the DetectionResult that runInference stores in result. getResult
 * hands back that same last result without running the model. The outputs map is filled once in
 * init and reused as the interpreter's output buffers on every run.
 */
package ixrerex.detection

import android.graphics.Bitmap
import android.os.SystemClock
import com.ixrerex.commons.log.Log
import com.ixrerex.core.cdn.CDNEncryptedEntry

@Suppress("SpellCheckingInspection")
internal class DocumentClassifier(
    cdnEncryptedEntry: CDNEncryptedEntry,
    device: BaseDetector.Device,
    numThreads: Int,
    width: Int = 224,
    height: Int = 224,
    inferenceType: Long
) : BaseDetector(
    cdnEncryptedEntry,
    device,
    numThreads,
    width,
    height,
    inferenceType
) {
    companion object {
        private val TAG: String = DocumentClassifier::class.java.simpleName
    }

    /**
     * Keyed by output head index; each value is a one-row array the interpreter writes into.
     */
    private val outputs: MutableMap<Int, Any> = mutableMapOf()

    // Latest classification result
    private var result = DetectionResult()

    init {
        addFeature(BaseDetector.Feature.CLASSIFICATION)
        outputs[0] = arrayOf(FloatArray(2)) // first head is the country classification
        outputs[1] = arrayOf(FloatArray(176)) // second head is the document type
        outputs[2] = arrayOf(FloatArray(4)) // third head is the side classification of the document
    }

    fun classify(bitmap: Bitmap): DetectionResult {
        preprocess(bitmap)

        val start = SystemClock.uptimeMillis()
        runInference()
        val elapsedMillis = SystemClock.uptimeMillis() - start
        Log.v("Timecost to run model inference: $elapsedMillis")

        return result
    }

    fun getResult() = result

    override fun runInference() {
        interpreter?.runForMultipleInputsOutputs(arrayOf(inputBuffer), outputs)

        // Heads are read back from the reused buffers; if the interpreter is null the run is
        // skipped and these still hold the previous or zeroed values.
        val side = (outputs[2] as Array<FloatArray>?)!![0]
        val docType = (outputs[1] as Array<FloatArray>?)!![0]
        val country = (outputs[0] as Array<FloatArray>?)!![0]
        result = DetectionResult(
            countryConfidences = country,
            idTypeConfidences = docType,
            sideConfidences = side
        )
        Log.d(TAG, "Country: ${result.countryResult?.country}; conf: ${result.countryConfidences.contentToString()}")
        Log.d(TAG, "IdType: ${result.idTypeResult?.label}; conf: ${result.idTypeConfidences.contentToString()}")
        Log.d(TAG, "Side: ${result.sideResult?.label}; conf: ${result.sideConfidences.contentToString()}")
    }

    override fun getNumOutputs() = 4

}
