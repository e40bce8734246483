package com.ixrerex.core.extraction

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.error.Error
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.performance.FrameRateObserver
import com.ixrerex.core.persistence.DataManager
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import com.ixrerex.sdk.enums.IxrerexFallbackReason
import java.util.concurrent.atomic.AtomicBoolean
import zd.ScanStepCallback

/**
 * Turns camera frames into a captured part. The scan part feeds frames to process() one at a time:
 * a client reports with setResult that it is done with a frame, publishes hints with
 * publishUpdate, and ends with publishResult, publishError or triggerFallback. All of these reach
 * the listener the scan part sets.
 */
abstract class ExtractionClient(val context: Context) : FrameRateObserver {

    /** What a client reports to its scan part. */
    interface Listener {
        fun onFrameDone(extracted: Boolean)

        fun onUpdate(update: ExtractionUpdateInterface<*>)

        fun onResult(result: Any?)

        fun onError(error: Error)

        fun onFallback(reason: IxrerexFallbackReason)
    }

    /** Frame rate over one sampling window: average, slowest and fastest. */
    class FramePerformance(
        val average: Double = 0.0,
        val minimum: Long = 0L,
        val maximum: Long = 0L
    )

    var listener: Listener? = null

    /** init() runs on a worker thread when true. */
    var shouldInitAsync: Boolean = false

    /** Frames are cropped to the extraction area's aspect around their centre when true. */
    var centerCropExtractionArea: Boolean = false

    var dataManager: DataManager? = null
        private set

    var configurationModel: StaticModel? = null
        private set

    var previewProperties: PreviewProperties? = null

    /** The area of the preview surface the document must fill, in surface pixels. */
    var extractionArea: Rect = Rect()

    /** The latest frame's data, handed on with the shot-taken update. */
    var extractionFrameData: Any? = null

    val dataExtractionActive = AtomicBoolean(false)

    val mainThreadHandler = Handler(Looper.getMainLooper())

    private var observer: FrameRateObserver? = null
    private var samplingTimeNs = 0L
    private var windowStart = 0L
    private var lastFrameTime = 0L
    private val frameGaps = mutableListOf<Long>()

    open fun configure(dataManager: DataManager, configurationModel: StaticModel) {
        this.dataManager = dataManager
        this.configurationModel = configurationModel
    }

    open fun init() {
        dataExtractionActive.set(true)
    }

    abstract fun process(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metaData: Frame.MetaData,
        extractionArea: Rect
    )

    open fun shouldFeed(): Boolean = dataExtractionActive.get()

    open fun cancel() {
        dataExtractionActive.set(false)
        observer = null
    }

    open fun destroy() {
        cancel()
        listener = null
    }

    override fun onFramesSampled(frameTimingsInNs: List<Long>) = Unit

    open fun getFramePerformance(): FramePerformance = FramePerformance()

    /** Times the frames this client finishes and reports each window of samplingTimeNs to the observer. */
    fun startFrameRateObservation(samplingTimeNs: Long, observer: FrameRateObserver?, thread: FrameRateObserver.THREAD) {
        this.observer = observer
        this.samplingTimeNs = samplingTimeNs
        windowStart = System.nanoTime()
        lastFrameTime = 0L
        synchronized(frameGaps) { frameGaps.clear() }
    }

    fun publishUpdate(update: ExtractionUpdateInterface<*>) {
        mainThreadHandler.post { listener?.onUpdate(update) }
    }

    fun publishResult(result: Any?) {
        dataExtractionActive.set(false)
        mainThreadHandler.post { listener?.onResult(result) }
    }

    fun publishError(error: Error) {
        dataExtractionActive.set(false)
        mainThreadHandler.post { listener?.onError(error) }
    }

    fun triggerFallback(reason: IxrerexFallbackReason) {
        dataExtractionActive.set(false)
        mainThreadHandler.post { deliverFallback(this, reason) }
    }

    /** The client is done with the current frame; extracted tells whether it captured from it. */
    fun setResult(extracted: Boolean) {
        recordFrame()
        listener?.onFrameDone(extracted)
    }

    /** Lets go of the images' pixels. */
    fun cleanImages(vararg images: ImageSource?) {
        images.forEach { it?.delete() }
    }

    private fun recordFrame() {
        val target = observer ?: return
        val now = System.nanoTime()
        val window: List<Long>?
        synchronized(frameGaps) {
            if (lastFrameTime != 0L) frameGaps.add(now - lastFrameTime)
            lastFrameTime = now
            window = if (now - windowStart >= samplingTimeNs && frameGaps.isNotEmpty()) {
                frameGaps.toList().also {
                    frameGaps.clear()
                    windowStart = now
                }
            } else null
        }
        window?.let { target.onFramesSampled(it) }
    }

    companion object {
        /** Runs a callback queued for after the client's work. */
        @JvmStatic
        fun runAfterWork(callback: ScanStepCallback) {
            callback.run()
        }

        /** Reports a fallback to the client's listener; runs on the main thread. */
        @JvmStatic
        fun deliverFallback(client: ExtractionClient?, reason: IxrerexFallbackReason?) {
            if (client == null || reason == null) return
            client.listener?.onFallback(reason)
        }
    }
}
