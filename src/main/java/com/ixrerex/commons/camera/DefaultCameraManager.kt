/*
 * Runs the back camera through camera2 for the document scan and hands its frames to one listener
 * as ARGB images. open starts a camera thread, picks the camera and frame size, and opens the
 * device. The device's onOpened calls startSession, whose onConfigured starts the repeating
 * request and then reports onCameraOpened. Each frame arrives in onImage on that thread, and is
 * converted and passed on while feeding is on. setTorch and close post to the same thread, so they
 * run after any camera work already queued and do nothing before open.
 */
package com.ixrerex.commons.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.Surface
import com.ixrerex.commons.log.Log
import com.ixrerex.jvision.jvcorejava.swig.ImageSource

/**
 * The document scan's camera: the back camera through camera2, previewing into a SurfaceTexture
 * and handing every frame, as an RGB image, to the listener while feeding is on.
 */
class DefaultCameraManager(private val context: Context) {

    /**
     * Frame and session callbacks run on the camera thread; onCameraError can also run on the
     * caller's thread when open itself fails.
     */
    interface Listener {
        fun onCameraOpened(previewSize: Size, sensorOrientation: Int)

        fun onFrame(image: ImageSource, metaData: Frame.MetaData)

        fun onCameraError(error: Exception)
    }

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var device: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var reader: ImageReader? = null
    private var surface: Surface? = null
    private var requestBuilder: CaptureRequest.Builder? = null
    private var listener: Listener? = null
    /**
     * Stays 90 until open reads the sensor's value; every frame's metadata carries it.
     */
    private var sensorOrientation = 90
    /**
     * On by default, so frames flow from the first image.
     */
    private var feeding = true

    /** Opens the back camera (or any camera when there is none) into the texture. */
    @SuppressLint("MissingPermission")
    fun open(texture: SurfaceTexture, listener: Listener) {
        this.listener = listener
        // Each open starts its own thread; close quits it.
        val worker = HandlerThread("IxrerexCamera").apply { start() }
        thread = worker
        val cameraHandler = Handler(worker.looper)
        handler = cameraHandler
        try {
            val ids = cameraManager.cameraIdList
            // Prefers a back-facing lens, then the first listed camera; an empty list throws, and
            // the catch below reports it.
            val id = ids.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: ids.firstOrNull() ?: throw IllegalStateException("No camera available")
            val characteristics = cameraManager.getCameraCharacteristics(id)
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
            val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?.getOutputSizes(ImageFormat.YUV_420_888)
            // Takes the size whose area is closest to 1280×720 (921600): of 1920×1080 (off by
            // 1152000) and 1280×960 (off by 307200), 1280×960 wins.
            val chosen = sizes?.minByOrNull { kotlin.math.abs(it.width * it.height - 1280 * 720) }
            val previewSize = Size(chosen?.width ?: 1280, chosen?.height ?: 720)
            // Sizes the preview buffer to the frame size, so the screen and the frames match.
            texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            val previewSurface = Surface(texture)
            surface = previewSurface
            // Holds two images; onImage uses acquireLatestImage and closes each image, so older
            // frames are skipped.
            val imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)
            imageReader.setOnImageAvailableListener({ onImage(it) }, cameraHandler)
            reader = imageReader
            cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    device = camera
                    // The session can only start once the device exists, so it starts here and not
                    // in open.
                    startSession(camera, previewSurface, imageReader.surface, previewSize)
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    listener.onCameraError(IllegalStateException("Camera error $error"))
                }
            }, cameraHandler)
        } catch (e: Exception) {
            // On failure the preview surface is released and the error reported.
            surface?.release()
            surface = null
            listener.onCameraError(e)
        }
    }

    private fun startSession(camera: CameraDevice, preview: Surface, frames: Surface, previewSize: Size) {
        try {
            @Suppress("DEPRECATION")
            camera.createCaptureSession(listOf(preview, frames), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(captureSession: CameraCaptureSession) {
                    session = captureSession
                    val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                        addTarget(preview)
                        addTarget(frames)
                        set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                    }
                    // Kept so applyTorch can rebuild the repeating request with the same targets
                    // and focus mode.
                    requestBuilder = builder
                    captureSession.setRepeatingRequest(builder.build(), null, handler)
                    // Reported only once frames are being requested.
                    listener?.onCameraOpened(previewSize, sensorOrientation)
                }

                override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                    listener?.onCameraError(IllegalStateException("Camera session could not be configured"))
                }
            }, handler)
        } catch (e: Exception) {
            listener?.onCameraError(e)
        }
    }

    private fun onImage(reader: ImageReader) {
        // A failed or empty acquire skips this frame.
        val image = try {
            reader.acquireLatestImage()
        } catch (e: Exception) {
            null
        } ?: return
        try {
            if (feeding) {
                toImageSource(image)?.let { source ->
                    val portrait = context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
                    listener?.onFrame(source, Frame.MetaData(SystemClock.elapsedRealtime(), portrait, sensorOrientation))
                }
            }
        } finally {
            // Closed even when feeding is off, so the reader's two slots are freed.
            image.close()
        }
    }

    /** YUV_420_888 to ARGB, honouring each plane's strides. */
    private fun toImageSource(image: Image): ImageSource? {
        // Fewer than three planes gives no frame.
        val planes = image.planes ?: return null
        if (planes.size < 3) return null
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        val y = planes[0]
        val u = planes[1]
        val v = planes[2]
        for (row in 0 until height) {
            for (col in 0 until width) {
                val yIndex = row * y.rowStride + col * y.pixelStride
                // Chroma is read once per 2×2 block of pixels.
                val uvRow = row / 2
                val uvCol = col / 2
                val uIndex = uvRow * u.rowStride + uvCol * u.pixelStride
                val vIndex = uvRow * v.rowStride + uvCol * v.pixelStride
                // A read past a plane's end uses 0 for luma and 128 (no colour) for chroma.
                val luma = (if (yIndex < y.buffer.limit()) y.buffer.get(yIndex).toInt() and 0xff else 0) - 16
                val cb = (if (uIndex < u.buffer.limit()) u.buffer.get(uIndex).toInt() and 0xff else 128) - 128
                val cr = (if (vIndex < v.buffer.limit()) v.buffer.get(vIndex).toInt() and 0xff else 128) - 128
                // The coefficients are scaled by 1024, which shr 10 undoes; for Y 235 with neutral
                // chroma, c is 219×1192 = 261048, and 261048 shr 10 gives grey 254.
                val c = luma.coerceAtLeast(0) * 1192
                val r = ((c + 1634 * cr) shr 10).coerceIn(0, 255)
                val g = ((c - 833 * cr - 400 * cb) shr 10).coerceIn(0, 255)
                val b = ((c + 2066 * cb) shr 10).coerceIn(0, 255)
                pixels[row * width + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return ImageSource(width, height, pixels)
    }

    /** Frames reach the listener only while feeding is on. */
    fun setFeeding(enabled: Boolean) {
        feeding = enabled
    }

    fun setTorch(enabled: Boolean) {
        // Runs on the camera thread, after any queued camera work.
        handler?.post { applyTorch(this, enabled) }
    }

    fun close() {
        // Closes the session before the device, then frees the reader and surface; fields are
        // cleared even if a close throws.
        handler?.post {
            try {
                session?.close()
                device?.close()
                reader?.close()
                surface?.release()
            } catch (e: Exception) {
                Log.w("DefaultCameraManager", e)
            }
            session = null
            device = null
            reader = null
            surface = null
            // quitSafely lets messages already queued run first.
            thread?.quitSafely()
            thread = null
        }
    }

    companion object {
        /** Switches the torch; runs on the camera thread. */
        @JvmStatic
        fun applyTorch(manager: DefaultCameraManager, enabled: Boolean) {
            // Before the session is configured there is no builder, and the torch call does
            // nothing.
            val builder = manager.requestBuilder ?: return
            // The builder keeps the flash mode, so later rebuilds keep the torch state.
            builder.set(CaptureRequest.FLASH_MODE, if (enabled) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
            try {
                manager.session?.setRepeatingRequest(builder.build(), null, manager.handler)
            } catch (e: Exception) {
                manager.listener?.onCameraError(e)
            }
        }
    }
}
