package com.jallelor.sdk.cameray

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.media.ExifData

/**
 * A camera the SDK can show and read: the preview goes to a SurfaceTexture and every frame is
 * reported to the Listener. The members with a body are what most cameras need; a camera that
 * reuses frame buffers overrides onFrameData.
 */
interface CameraApi {

    val cameraInfo: CameraInfo

    fun open(previewSurfaceTexture: SurfaceTexture)

    fun pause()

    fun resume()

    /** Stops the preview and releases the camera; the callback runs once that is done. */
    fun stop(onStopCallback: Runnable?)

    fun setTorchEnabled(enabled: Boolean)

    fun getConfig(): CameraConfig

    fun getCameraConfig(): CameraConfig = getConfig()

    /** A new preview target: the preview is opened on it. */
    fun setSurface(surfaceTexture: SurfaceTexture) = open(surfaceTexture)

    fun runOnStop(action: () -> Unit) = stop(Runnable { action() })

    fun onOpened() = resume()

    fun onClosed() = pause()

    /** A frame buffer handed back once its frame has been used; kept when the camera can reuse it. */
    fun onFrameData(frame: ByteArray) = Unit

    enum class Warning {
        EXPOSURE_LOCK_UNSUPPORTED,
        TORCH_UNSUPPORTED,
        FRAME_DROPPED
    }

    interface Listener {
        fun onCameraReady(info: CameraInfo, previewSize: Size)

        fun onError(exception: Exception)

        fun onWarning(warning: Warning, ex: Exception?)

        fun onExposureLockChanged(locked: Boolean)

        fun onNewExifData(newEXIFData: ExifData)

        fun onFrame(frame: CameraFrame?)

        fun onPreviewStopped()
    }
}
