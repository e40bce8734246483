/*
 * Opens a camera2 device on a dedicated handler thread and streams a repeating preview request to
 * two targets: the caller's SurfaceTexture and a YUV_420_888 ImageReader. Control passes from open
 * to openCamera, then stateCallback.onOpened, then startSession. Once the session is configured,
 * the stored request builder is repeated and the listener learns the camera is ready. Torch and
 * exposure lock edit that builder and call repeat, and each completed capture reports
 * exposure-lock changes and exif values. Each reader image is copied into an NV21 CameraFrame and
 * closed, and stop closes everything and quits the thread.
 */
package com.jallelor.sdk.cameray

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Size
import android.view.Surface
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.media.ExifData

/**
 * The camera2 camera. All camera work runs on its own handler thread; the preview goes to the
 * given SurfaceTexture and every frame is read from a YUV ImageReader, converted to NV21 and
 * reported to the listener.
 */
internal class Camera2Api(
    context: Context,
    override val cameraInfo: CameraInfo,
    private val listener: CameraApi.Listener
) : CameraApi {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Read once here. previewSize and supportsExposureLock below depend on it, so it must stay
     * declared above them.
     */
    private val characteristics = cameraManager.getCameraCharacteristics(cameraInfo.cameraId)
    private val thread = HandlerThread("JalleLorCamera2").apply { start() }
    private val handler = Handler(thread.looper)

    private val previewSize: Size = choosePreviewSize()
    private val supportsExposureLock =
        characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE) == true

    private var device: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var previewSurface: Surface? = null
    private var requestBuilder: CaptureRequest.Builder? = null
    /**
     * The last AE lock state seen in capture results. Only changes to it are passed to the
     * listener.
     */
    private var exposureLocked = false
    private var torchEnabled = false

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            // The device is stored before the session starts so that stop can close it.
            device = camera
            startSession(camera)
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            device = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            device = null
            // The error carries the camera id and the camera2 error code.
            listener.onError(IllegalStateException("Camera ${cameraInfo.cameraId} error $error"))
        }
    }

    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            // Runs for every completed capture, on the camera thread.
            val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
            // A missing AE state counts as unlocked.
            val locked = aeState == CaptureResult.CONTROL_AE_STATE_LOCKED
            if (locked != exposureLocked) {
                exposureLocked = locked
                listener.onExposureLockChanged(locked)
            }
            // Sent for every capture. Any value the result lacks is passed as null.
            listener.onNewExifData(
                ExifData(
                    result.get(CaptureResult.SENSOR_EXPOSURE_TIME),
                    result.get(CaptureResult.SENSOR_SENSITIVITY),
                    result.get(CaptureResult.LENS_APERTURE)
                )
            )
        }
    }

    override fun open(previewSurfaceTexture: SurfaceTexture) {
        handler.post {
            // The texture's buffers are sized to the chosen preview size before the Surface is
            // made, so the preview matches the reader's frames.
            previewSurfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)
            previewSurface = Surface(previewSurfaceTexture)
            openCamera()
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            // State callbacks arrive on the camera handler. Exceptions thrown by this call itself,
            // such as a missing permission, go to onError.
            cameraManager.openCamera(cameraInfo.cameraId, stateCallback, handler)
        } catch (e: Exception) {
            listener.onError(e)
        }
    }

    private fun startSession(camera: CameraDevice) {
        // Up to 3 images can be held at once. onImageAvailable closes each one after conversion.
        val reader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 3)
        reader.setOnImageAvailableListener({ onImageAvailable(it) }, handler)
        imageReader = reader
        // listOfNotNull leaves out the preview surface when none was set, and the session then
        // feeds only the reader.
        val targets = listOfNotNull(previewSurface, reader.surface)
        try {
            @Suppress("DEPRECATION")
            camera.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    this@Camera2Api.session = session
                    // The request targets both surfaces, so every repeated capture updates the
                    // preview and produces one reader image.
                    val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    targets.forEach { builder.addTarget(it) }
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                    // Stored so that torch and exposure lock can edit it and resubmit it through
                    // repeat.
                    requestBuilder = builder
                    repeat()
                    // Ready is reported only after the repeating request has been submitted.
                    listener.onCameraReady(cameraInfo, previewSize)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    listener.onError(IllegalStateException("Camera session could not be configured"))
                }
            }, handler)
        } catch (e: Exception) {
            listener.onError(e)
        }
    }

    private fun repeat() {
        // Does nothing before the session is configured. It builds a fresh request each time, so
        // the builder's latest torch and AE settings apply.
        val builder = requestBuilder ?: return
        try {
            session?.setRepeatingRequest(builder.build(), captureCallback, handler)
        } catch (e: Exception) {
            listener.onError(e)
        }
    }

    private fun onImageAvailable(reader: ImageReader) {
        val image = try {
            // acquireLatestImage skips older queued images, so slow handling drops frames rather
            // than piling them up. A null image ends the call here.
            reader.acquireLatestImage()
        } catch (e: Exception) {
            listener.onWarning(CameraApi.Warning.FRAME_DROPPED, e)
            null
        } ?: return
        try {
            listener.onFrame(toFrame(image))
        } finally {
            // The image is closed even if conversion or the listener throws, which frees its
            // reader slot.
            image.close()
        }
    }

    /**
     * Copies the three YUV planes into one NV21 buffer, honouring each plane's row and pixel
     * strides. A frame whose planes are missing is reported as null.
     */
    private fun toFrame(image: Image): CameraFrame? {
        val planes = image.planes
        if (planes == null || planes.size < 3) return null
        val width = image.width
        val height = image.height
        // For 640x480 this is 307200 luma bytes followed by 153600 interleaved chroma bytes,
        // 460800 bytes in all.
        val nv21 = ByteArray(width * height * 3 / 2)
        val yPlane = planes[0]
        val yBuffer = yPlane.buffer
        var out = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Row and pixel strides locate each sample, so any padding at the end of a row is
                // skipped.
                val index = row * yPlane.rowStride + col * yPlane.pixelStride
                // An index past the buffer's limit gives 0.
                nv21[out++] = if (index < yBuffer.limit()) yBuffer.get(index) else 0
            }
        }
        val uPlane = planes[1]
        val vPlane = planes[2]
        // Writes one V and one U for each 2x2 pixel block, V first as NV21 requires. A sample past
        // its buffer's limit becomes 128, the neutral chroma value.
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                val uIndex = row * uPlane.rowStride + col * uPlane.pixelStride
                val vIndex = row * vPlane.rowStride + col * vPlane.pixelStride
                nv21[out++] = if (vIndex < vPlane.buffer.limit()) vPlane.buffer.get(vIndex) else 128.toByte()
                nv21[out++] = if (uIndex < uPlane.buffer.limit()) uPlane.buffer.get(uIndex) else 128.toByte()
            }
        }
        // The timestamp is taken from elapsedRealtime when the copy finishes.
        return CameraFrame(nv21, width, height, SystemClock.elapsedRealtime())
    }

    override fun pause() {
        handler.post {
            try {
                // Stops the repeating request but keeps the session, so resume can resubmit it
                // through repeat.
                session?.stopRepeating()
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

    override fun resume() {
        handler.post { repeat() }
    }

    override fun stop(onStopCallback: Runnable?) {
        handler.post {
            try {
                // Closes the session, device, reader and surface in that order. If one close
                // throws, the remaining closes are skipped, but the references below are still
                // cleared.
                session?.close()
                device?.close()
                imageReader?.close()
                previewSurface?.release()
            } catch (e: Exception) {
                listener.onError(e)
            }
            session = null
            device = null
            imageReader = null
            previewSurface = null
            listener.onPreviewStopped()
            onStopCallback?.run()
            // After quitSafely, later posts are not run.
            thread.quitSafely()
        }
    }

    override fun setTorchEnabled(enabled: Boolean) {
        torchEnabled = enabled
        handler.post {
            val builder = requestBuilder ?: return@post
            // FLASH_MODE takes effect because the request's AE mode is ON rather than an
            // auto-flash mode.
            builder.set(
                CaptureRequest.FLASH_MODE,
                if (enabled) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
            )
            repeat()
        }
    }

    /** Locks or unlocks automatic exposure on the camera thread. */
    fun setExposureLocked(locked: Boolean) {
        handler.post { applyExposureLock(this, locked) }
    }

    override fun getConfig(): CameraConfig =
        CameraConfig(cameraInfo.cameraId, true, previewSize, supportsExposureLock)

    /**
     * The output size closest in area to 640x480 among those the camera offers for a preview
     * texture, so frames stay small enough to analyse and encode at full rate.
     */
    private fun choosePreviewSize(): Size {
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        val sizes = map?.getOutputSizes(SurfaceTexture::class.java)
        // With no stream map, or no sizes in it, the size falls back to 640x480.
        if (sizes.isNullOrEmpty()) return Size(640, 480)
        return sizes.minByOrNull { kotlin.math.abs(it.width * it.height - 640 * 480) } ?: Size(640, 480)
    }

    companion object {
        /** Applies an exposure lock request; runs on the camera thread. */
        @JvmStatic
        fun applyExposureLock(camera: Camera2Api, locked: Boolean) {
            // Does nothing until the session's builder exists. If the camera cannot lock exposure,
            // the listener gets a warning instead.
            val builder = camera.requestBuilder ?: return
            if (!camera.supportsExposureLock) {
                camera.listener.onWarning(CameraApi.Warning.EXPOSURE_LOCK_UNSUPPORTED, null)
                return
            }
            builder.set(CaptureRequest.CONTROL_AE_LOCK, locked)
            // The listener learns of the lock only when a later capture result reports the AE
            // state, through captureCallback.
            camera.repeat()
        }
    }
}
