/*
 * Connects a camera backend to the SDK's flows. It picks a camera through CameraProvider and
 * publishes that camera's config and info into state flows. Backend callbacks are turned into
 * events, frames, FPS timings and lighting actions. Incoming actions are collected and dispatched
 * to the backend, and renderer textures are handed over as preview surfaces, with a null texture
 * triggering stop(). Work runs in coroutines of the BaseCoroutineScope, whose uncaught failures
 * are also reported as error events.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.camera2.ContextUtils
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.cameray.CameraLensFacing
import com.jallelor.sdk.cameray.CameraProvider
import com.jallelor.sdk.capture.CameraAction
import com.jallelor.sdk.capture.CameraController
import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.capture.LightingAction
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.device.DeviceCameraSupport
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.media.ExifData
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.stats.FpsMeter
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The flows come from the caller and are shared with it; this class writes into the mutable ones
 * and only collects cameraActions and rendererTexture.
 */
internal class CameraImpl(
    private val context: Context,
    private val cameraInfo: MutableStateFlow<CameraInfo?>,
    private val cameraPreviewSize: MutableStateFlow<Size?>,
    private val cameraActions: Flow<CameraAction>,
    private val cameraEvents: MutableSharedFlow<CameraEvent>,
    private val cameraFrames: MutableSharedFlow<CameraFrame>,
    private val cameraFPS: MutableStateFlow<FrameTimings>,
    private val cameraSDK: MutableStateFlow<CameraConfig?>,
    private val rendererTexture: Flow<SurfaceTexture?>,
    private val lightingAction: MutableSharedFlow<LightingAction>,
    optionsCapture: CameraOptions.Capture,
    deviceProfile: DeviceProfile,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), CameraController {
    private val cameraFpsMeter = FpsMeter()

    /**
     * Most callbacks launch a coroutine because emit suspends, while onWarning and
     * onPreviewStopped do their work directly on the calling thread.
     */
    private val cameraListener = object : CameraApi.Listener {
        override fun onCameraReady(info: CameraInfo, previewSize: Size) {
            launch {
                CameraSessionHelper.logTag(this)
                cameraPreviewSize.emit(previewSize)
                // The focal length is converted to Float for the lighting action.
                lightingAction.emit(LightingAction.FocalLength(info.focalLength.toFloat()))
            }
        }

        override fun onError(exception: Exception) {
            launch {
                cameraEvents.emit(CameraEvent.Error(CameraException(context, exception)))
            }
        }

        override fun onWarning(warning: CameraApi.Warning, ex: Exception?) {
            IPLog.w(CameraSessionHelper.logTag(this), "$warning")
            ex?.printStackTrace()
        }

        override fun onExposureLockChanged(locked: Boolean) {
            launch {
                lightingAction.emit(LightingAction.ExposureLock(locked))
            }
        }

        override fun onNewExifData(newEXIFData: ExifData) {
            launch {
                lightingAction.emit(LightingAction.Exif(newEXIFData))
            }
        }

        override fun onFrame(frame: CameraFrame?) {
            // UNDISPATCHED runs the block on the callback's thread until its first suspension, so
            // the meter records the frame when the callback fires rather than after a dispatch
            // delay.
            launch(start = CoroutineStart.UNDISPATCHED) {
                if (frame is CameraFrame) {
                    cameraFpsMeter.recordFrame()
                    cameraFpsMeter.updateMetrics()
                    cameraFPS.emit(cameraFpsMeter.getFpsMetricData())
                    cameraFrames.emit(frame)
                } else {
                    // A null frame is reported as an error event and nothing is emitted to
                    // cameraFrames.
                    cameraEvents.emit(CameraEvent.Error(CameraException(context, "Frame not available, perhaps corrupt")))
                }
            }
        }

        override fun onPreviewStopped() {
            // Clearing the meter keeps timings from an earlier preview out of the next one's FPS
            // data.
            cameraFpsMeter.reset()
        }
    }

    private val cameraProvider: CameraApi
    private var surfaceTexture: SurfaceTexture? = null

    init {
        // wait for the SurfaceTexture to become available
        launch {
            rendererTexture.collect {
                CameraSessionHelper.logTag(this@launch)
                when {
                    it != null -> {
                        CameraSessionHelper.logTag(this@launch)
                        // The texture is kept so releaseSurfaceTexture can release it when the
                        // controller stops.
                        surfaceTexture = it
                        setPreviewSurface(it)
                    }
                    else -> stop()
                }
            }
        }

        // The FRONT option yields only the front lens; any other value passes EXTERNAL then BACK,
        // in that order, as the vararg to CameraProvider.
        val facing = if (optionsCapture.facing() == CameraOptions.Facing.FRONT) {
            arrayOf(CameraLensFacing.FRONT)
        } else {
            arrayOf(CameraLensFacing.EXTERNAL, CameraLensFacing.BACK)
        }

        val cameraProvider = CameraProvider(
            deviceProfile, cameraListener, DeviceCameraSupport(deviceProfile), *facing
        )

        // Whether the device is a tablet is passed into the backend choice.
        this.cameraProvider = cameraProvider.getPreferredCamera(context, ContextUtils.isTablet(context))

        // Assigning .value publishes config and info synchronously, so collectors can see them
        // once the constructor returns.
        this.cameraSDK.value = this.cameraProvider.getCameraConfig()
        this.cameraInfo.value = this.cameraProvider.cameraInfo

        launch {
            // Each action maps to one backend call, except Error, which becomes an error event
            // without touching the backend.
            cameraActions.collect {
                when (it) {
                    is CameraAction.FrameData -> { this@CameraImpl.cameraProvider.onFrameData(it.frame()) }
                    is CameraAction.Close -> { this@CameraImpl.cameraProvider.onClosed() }
                    is CameraAction.Open -> { this@CameraImpl.cameraProvider.onOpened() }
                    is CameraAction.Error -> { cameraEvents.emit(CameraEvent.Error(CameraException(context, it.cause()))) }
                }
            }
        }
    }

    override fun doStop() {
        // The texture release is passed to the backend as a callback instead of being run here.
        cameraProvider.runOnStop {
            releaseSurfaceTexture()
        }
    }

    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        throwable: Throwable
    ) {
        // tryEmit is used because this function cannot suspend, and it returns false and drops the
        // event if the flow cannot accept it immediately.
        cameraEvents.tryEmit(CameraEvent.Error(CameraException(context, throwable)))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    /**
     * Exceptions from release are swallowed, and if release throws, the field is left unchanged.
     */
    private fun releaseSurfaceTexture() {
        try {
            surfaceTexture?.release()
            surfaceTexture = null
        } catch (ignored: Exception) {

        }
    }

    /**
     * The texture is forwarded to whichever backend getPreferredCamera returned.
     */
    private fun setPreviewSurface(previewSurface: SurfaceTexture) {
        this.cameraProvider.setSurface(previewSurface)
    }
}
