/*
 * Drives one camera through the deprecated android.hardware.Camera API on a dedicated handler
 * thread. Open, pause, resume, torch, exposure lock, buffer return and stop all run one after
 * another in the order they were posted. open picks the preview size, sets NV21 with three
 * callback buffers and starts the preview. Each preview callback reaches the listener as a
 * CameraFrame, and its buffer goes back to the camera through onFrameData. stop releases the
 * camera and quits the thread, after which later posts are not run.
 */
package com.jallelor.sdk.cameray

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Size
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo

/**
 * The camera on the old android.hardware.Camera API, for devices whose camera2 support is only a
 * layer over it. Frames arrive through preview callbacks with reusable buffers; a buffer comes back
 * through onFrameData once its frame has been used.
 */
@Suppress("DEPRECATION")
internal class Camera1Api(
    override val cameraInfo: CameraInfo,
    private val cameraIndex: Int,
    private val listener: CameraApi.Listener
) : CameraApi {

    /**
     * Started at construction. Every call posts its work here, so the Camera object is touched
     * only on this thread.
     */
    private val thread = HandlerThread("JalleLorCamera1").apply { start() }
    private val handler = Handler(thread.looper)
    private var camera: Camera? = null
    /**
     * Holds this default until open finds a supported size. Frames and getConfig use whatever
     * value it holds.
     */
    private var previewSize = Size(640, 480)
    private var supportsExposureLock = false

    override fun open(previewSurfaceTexture: SurfaceTexture) {
        handler.post {
            var opened: Camera? = null
            try {
                // Kept in opened so the catch can release a camera that opened but then failed
                // later in setup.
                val cam = Camera.open(cameraIndex).also { opened = it }
                val params = cam.parameters
                // Picks the supported size closest in pixel area to 640x480. For example, between
                // 640x480 (difference 0) and 720x480 (difference 38400) it keeps 640x480.
                val size = params.supportedPreviewSizes
                    ?.minByOrNull { kotlin.math.abs(it.width * it.height - 640 * 480) }
                if (size != null) {
                    params.setPreviewSize(size.width, size.height)
                    previewSize = Size(size.width, size.height)
                }
                params.previewFormat = ImageFormat.NV21
                supportsExposureLock = params.isAutoExposureLockSupported
                cam.parameters = params
                cam.setPreviewTexture(previewSurfaceTexture)
                // NV21 takes 1.5 bytes per pixel, so 640x480 needs 460800 bytes.
                val bufferSize = previewSize.width * previewSize.height * 3 / 2
                // Three buffers are queued and each callback uses one. With no buffer queued, the
                // camera skips frames until onFrameData returns one.
                repeat(3) { cam.addCallbackBuffer(ByteArray(bufferSize)) }
                // A null data array is still reported, as a null frame.
                cam.setPreviewCallbackWithBuffer { data, _ ->
                    listener.onFrame(
                        data?.let { CameraFrame(it, previewSize.width, previewSize.height, SystemClock.elapsedRealtime()) }
                    )
                }
                cam.startPreview()
                // camera is set only after the preview starts. A failure at any earlier step
                // leaves it unset, and the catch then releases the newly opened camera.
                camera = cam
                listener.onCameraReady(cameraInfo, previewSize)
            } catch (e: Exception) {
                if (opened !== camera) opened?.release()
                listener.onError(e)
            }
        }
    }

    override fun pause() {
        handler.post { camera?.stopPreview() }
    }

    override fun resume() {
        handler.post { camera?.startPreview() }
    }

    override fun stop(onStopCallback: Runnable?) {
        handler.post {
            camera?.let {
                // The callback is cleared before the preview stops and the camera is released, so
                // no frame arrives for a released camera.
                it.setPreviewCallbackWithBuffer(null)
                it.stopPreview()
                it.release()
            }
            camera = null
            listener.onPreviewStopped()
            onStopCallback?.run()
            // After quitSafely, later posts are not run, so calls made after stop do nothing.
            thread.quitSafely()
        }
    }

    override fun setTorchEnabled(enabled: Boolean) {
        handler.post {
            val cam = camera ?: return@post
            val params = cam.parameters
            // The torch is set only when the camera lists FLASH_MODE_TORCH. Otherwise the listener
            // gets a warning and the flash mode stays as it was.
            if (params.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
                params.flashMode = if (enabled) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                cam.parameters = params
            } else {
                listener.onWarning(CameraApi.Warning.TORCH_UNSUPPORTED, null)
            }
        }
    }

    /** Locks or unlocks automatic exposure on the camera thread. */
    fun setExposureLocked(locked: Boolean) {
        handler.post { applyExposureLock(this, locked) }
    }

    /** The buffer goes back to the camera for the next preview frame. */
    override fun onFrameData(frame: ByteArray) {
        handler.post { camera?.addCallbackBuffer(frame) }
    }

    override fun getConfig(): CameraConfig =
        CameraConfig(cameraInfo.cameraId, false, previewSize, supportsExposureLock)

    companion object {
        /** Applies an exposure lock request; runs on the camera thread. */
        @JvmStatic
        fun applyExposureLock(camera: Camera1Api, locked: Boolean) {
            // Returns silently if the camera is not open. If the camera cannot lock exposure, the
            // listener gets a warning and nothing changes.
            val cam = camera.camera ?: return
            if (!camera.supportsExposureLock) {
                camera.listener.onWarning(CameraApi.Warning.EXPOSURE_LOCK_UNSUPPORTED, null)
                return
            }
            val params = cam.parameters
            params.autoExposureLock = locked
            cam.parameters = params
            // The change is reported right after the parameters are applied.
            camera.listener.onExposureLockChanged(locked)
        }
    }
}
