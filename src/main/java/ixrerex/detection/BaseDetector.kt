package ixrerex.detection

import android.graphics.Bitmap
import android.os.SystemClock
import com.ixrerex.commons.log.Log
import com.ixrerex.core.cdn.CDNEncryptedEntry
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs an on-device model. The model file comes from the CDN cache (decrypted while it is read)
 * and runs on the TensorFlow Lite interpreter, which the app must bundle: it is looked up by class
 * name, and without it no detector can be created. Input images are scaled to the model's size and
 * fed as normalised RGB floats.
 */
abstract class BaseDetector(
    private val cdnEncryptedEntry: CDNEncryptedEntry,
    private val device: Device,
    private val numThreads: Int,
    private val scalingWidth: Int,
    private val scalingHeight: Int,
    private val startupTimestamp: Long
) {
    enum class Device {
        CPU,
        GPU,
        NNAPI
    }

    enum class Feature {
        CORNER_DETECTION,
        CLASSIFICATION
    }

    /** One model output: its label and value; for the corner model the value is a coordinate. */
    class CornerRecognition(val label: String, val confidence: Float) {
        val value: Float
            get() = confidence

        override fun toString(): String = "$label=$confidence"
    }

    /** The TensorFlow Lite interpreter, called through reflection. */
    class Interpreter internal constructor(private val instance: Any) {
        private val runMethod: Method = instance.javaClass.getMethod("run", Any::class.java, Any::class.java)
        private val runManyMethod: Method = instance.javaClass.getMethod(
            "runForMultipleInputsOutputs", Array<Any>::class.java, Map::class.java
        )

        fun run(input: Any, output: Any) {
            runMethod.invoke(instance, input, output)
        }

        fun runForMultipleInputsOutputs(inputs: Array<out Any>, outputs: Map<Int, Any>) {
            runManyMethod.invoke(instance, inputs, outputs)
        }

        fun close() {
            instance.javaClass.getMethod("close").invoke(instance)
        }
    }

    protected var interpreter: Interpreter? = null
    private val features = mutableSetOf<Feature>()
    @Volatile
    private var cancelled = false

    /** The current input, RGB floats in 0..1, one image of scalingWidth x scalingHeight. */
    val inputBuffer: ByteBuffer = ByteBuffer.allocateDirect(4 * 3 * scalingWidth * scalingHeight).order(ByteOrder.nativeOrder())

    open fun getOutputCount(): Int = 1

    open fun getNumOutputs(): Int = getOutputCount()

    protected fun addFeature(feature: Feature) {
        features.add(feature)
    }

    fun hasFeature(feature: Feature) = feature in features

    fun isInitialized(): Boolean = interpreter != null && !cancelled

    fun isReady(): Boolean = isInitialized()

    /** Scales the bitmap to the model size and writes it into the input buffer. */
    @Synchronized
    fun loadImage(bitmap: Bitmap) {
        val scaled = if (bitmap.width == scalingWidth && bitmap.height == scalingHeight) bitmap
        else Bitmap.createScaledBitmap(bitmap, scalingWidth, scalingHeight, true)
        val pixels = IntArray(scalingWidth * scalingHeight)
        scaled.getPixels(pixels, 0, scalingWidth, 0, 0, scalingWidth, scalingHeight)
        inputBuffer.rewind()
        for (pixel in pixels) {
            inputBuffer.putFloat(((pixel shr 16) and 0xff) / 255f)
            inputBuffer.putFloat(((pixel shr 8) and 0xff) / 255f)
            inputBuffer.putFloat((pixel and 0xff) / 255f)
        }
        inputBuffer.rewind()
    }

    fun preprocess(bitmap: Bitmap) = loadImage(bitmap)

    /** Runs the model on the loaded input; subclasses read their outputs. */
    open fun runInference() {
        interpreter?.run(inputBuffer, ByteBuffer.allocateDirect(4 * getNumOutputs()).order(ByteOrder.nativeOrder()))
    }

    fun cancel() {
        cancelled = true
    }

    @Synchronized
    fun destroy() {
        cancelled = true
        interpreter?.close()
        interpreter = null
    }

    /** Reads and decrypts the model and starts the interpreter on it. */
    internal fun load() {
        val stream = cdnEncryptedEntry.stream ?: throw IllegalStateException("Model ${cdnEncryptedEntry.name} is not cached")
        val bytes = stream.use { it.readBytes() }
        val model = ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).apply {
            put(bytes)
            rewind()
        }
        val interpreterClass = Class.forName(INTERPRETER_CLASS)
        val optionsClass = Class.forName("$INTERPRETER_CLASS\$Options")
        val options = optionsClass.getDeclaredConstructor().newInstance()
        optionsClass.getMethod("setNumThreads", Int::class.javaPrimitiveType).invoke(options, numThreads)
        if (device == Device.NNAPI) {
            optionsClass.getMethod("setUseNNAPI", Boolean::class.javaPrimitiveType).invoke(options, true)
        }
        val instance = interpreterClass.getConstructor(ByteBuffer::class.java, optionsClass).newInstance(model, options)
        val created = Interpreter(instance)
        synchronized(this) {
            if (cancelled) {
                created.close()
                return
            }
            interpreter = created
        }
        Log.v("BaseDetector", "Model ${cdnEncryptedEntry.name} ready after ${SystemClock.uptimeMillis() - startupTimestamp} ms")
    }

    companion object {
        private const val INTERPRETER_CLASS = "org.tensorflow.lite.Interpreter"

        /**
         * The detector for the entry's model type, loaded within the timeout. Throws when the model
         * cannot be read, the interpreter is missing or loading takes too long.
         */
        fun create(entry: CDNEncryptedEntry, device: Device, threads: Int, timeoutInMs: Long): BaseDetector? {
            val start = SystemClock.uptimeMillis()
            val detector: BaseDetector = when (entry.type) {
                "classifierOnDevice" -> DocumentClassifier(entry, device, threads, inferenceType = start)
                else -> CornerDetector(entry, device, threads, startupTimestamp = start)
            }
            val loader = Executors.newSingleThreadExecutor()
            try {
                loader.submit { detector.load() }.get(timeoutInMs, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                detector.destroy()
                throw e
            } finally {
                loader.shutdownNow()
            }
            return detector
        }
    }
}
