package com.ixrerex.core.scanpart

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraUtils
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.error.Error
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import com.ixrerex.sdk.enums.IxrerexFallbackReason
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A part captured from camera frames by an extraction client, with its overlay over the preview.
 * Frames reach the client one at a time; when the client saves an image it is sealed into the
 * session folder and becomes the part's image. A fallback swaps in the fallback client.
 */
class JVisionScanPart(
    controller: Controller,
    model: ScanPartModel,
    private val mobileContext: MobileContext,
    private var client: ExtractionClient,
    val overlay: Overlay?,
    private val fallbackClient: () -> ExtractionClient
) : ScanPart(controller, model) {

    private val busy = AtomicBoolean(false)
    private val saved = AtomicBoolean(false)
    private val worker = Executors.newSingleThreadExecutor()
    private var previewProperties: PreviewProperties? = null
    private var extractionArea = Rect()
    private var started = false

    private val clientListener = object : ExtractionClient.Listener {
        override fun onFrameDone(extracted: Boolean) {
            busy.set(false)
        }

        override fun onUpdate(update: ExtractionUpdateInterface<*>) {
            updateOverlay(overlay, update)
            hintFor(update.state)?.let { postUpdate(it, ExtractionUpdateState.hintFor(update.state)) }
            val data = update.data
            if (update.state == ExtractionUpdateState.saveImage && data is Bitmap) {
                worker.execute { save(data) }
            }
        }

        override fun onResult(result: Any?) {
            if (result is Bitmap) worker.execute { save(result) }
        }

        override fun onError(error: Error) {
            fail(error)
        }

        override fun onFallback(reason: IxrerexFallbackReason) {
            postUpdate(IxrerexScanUpdate.FALLBACK, reason)
            client.destroy()
            client = fallbackClient()
            saved.set(false)
            startClient()
        }
    }

    /** The preview is running: the client is set up for its size and the extraction area. */
    fun start(previewProperties: PreviewProperties, extractionArea: Rect) {
        this.previewProperties = previewProperties
        this.extractionArea = extractionArea
        overlay?.calculate(Rect(0, 0, previewProperties.surface.width, previewProperties.surface.height), extractionArea)
        overlay?.prepareDraw(true)
        if (!started) {
            started = true
            startClient()
        }
    }

    private fun startClient() {
        client.listener = clientListener
        client.configure(controller.dataManager, model)
        client.previewProperties = previewProperties
        client.extractionArea = extractionArea
        if (client.shouldInitAsync) worker.execute { client.init() } else client.init()
    }

    /** One camera frame; dropped while the client is still busy with the previous one. */
    fun onFrame(image: ImageSource, metaData: Frame.MetaData) {
        val properties = previewProperties ?: return
        if (!client.shouldFeed() || !busy.compareAndSet(false, true)) {
            image.delete()
            return
        }
        client.extractionFrameData = metaData
        worker.execute {
            try {
                client.process(image, properties, metaData, extractionArea)
            } catch (e: Exception) {
                busy.set(false)
                fail(e)
            }
        }
    }

    /** Saves the part's image; a client that reports it both as an update and as its result is saved once. */
    private fun save(bitmap: Bitmap) {
        if (!saved.compareAndSet(false, true)) return
        val key = controller.dataManager.get(AuthorizationModel::class.java).sessionKey
        val file = File(controller.sessionDirectory, "${model.part.name.lowercase()}_${System.currentTimeMillis()}")
        CameraUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 92, key)
        val image = ImageData().apply {
            path = file.absolutePath
            size.width = bitmap.width
            size.height = bitmap.height
            mimeType = "image/jpeg"
            fileType = "JPEG"
            timestamp = System.currentTimeMillis()
        }
        mainHandler.post { completeWithImage(this, image) }
    }

    override fun stop() {
        client.cancel()
        client.destroy()
        worker.shutdownNow()
    }

    private fun hintFor(state: String?): IxrerexScanUpdate? = when (state) {
        ExtractionUpdateState.centerId -> IxrerexScanUpdate.ALIGN_DOCUMENT
        ExtractionUpdateState.moveCloser -> IxrerexScanUpdate.MOVE_CLOSER
        ExtractionUpdateState.tooClose -> IxrerexScanUpdate.TOO_CLOSE
        ExtractionUpdateState.holdStraight -> IxrerexScanUpdate.HOLD_STRAIGHT
        ExtractionUpdateState.holdStill -> IxrerexScanUpdate.HOLD_STILL
        ExtractionUpdateState.shotTaken -> IxrerexScanUpdate.SHOT_TAKEN
        else -> null
    }

    companion object {
        /** Hands an update to the overlay and redraws it; runs on the main thread. */
        @JvmStatic
        fun updateOverlay(overlay: Overlay?, update: ExtractionUpdateInterface<*>?) {
            overlay?.update(update)
            overlay?.invalidator?.invoke()
        }

        /** The part's image is saved; runs on the main thread. */
        @JvmStatic
        fun completeWithImage(scanPart: JVisionScanPart?, image: ImageData?) {
            if (scanPart == null || image == null) return
            scanPart.complete(image)
        }
    }
}
