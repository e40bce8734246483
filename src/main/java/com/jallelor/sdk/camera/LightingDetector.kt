/*
 * Bridges a legacy lighting detector into the SDK's flow-based pipeline. A detector is built once
 * both a camera configuration and a claim response are non-null, and it is rebuilt whenever either
 * changes. Incoming lighting commands go to whichever detector is current, and its requests to
 * take a photo or lock exposure go back out on the camera action flow. Analysis, status and
 * exposure queries delegate to the detector and yield null until one exists. Brightness comes from
 * an ambient light sensor that is started at construction and stopped in doStop.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.analysis.LightingAnalysis
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.LightingAction
import com.jallelor.sdk.core.LightingCommand
import com.jallelor.sdk.core.LightingMonitor
import com.jallelor.sdk.detector.DetectorException
import com.jallelor.sdk.detector.LegacyDetector
import com.jallelor.sdk.detector.LegacyDetectorImpl
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.profile.DeviceCalibration
import com.jallelor.sdk.sensor.AmbientLightSensor
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class LightingDetector(
    private val context: Context,
    private val claimResponse: StateFlow<ClaimResponse?>,
    private val cameraActions: MutableSharedFlow<LightingAction>,
    private val cameraSDK: StateFlow<CameraConfig?>,
    private val lightingActions: SharedFlow<LightingCommand>,
    private val deviceProfile: DeviceProfile,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : LightingMonitor, BaseCoroutineScope(defaultDispatcher) {

    private val sensor = AmbientLightSensor(context)
    /**
     * Null until both the camera config and the claim have arrived; each rebuild replaces it, and
     * every delegating method reads it fresh, so they follow the newest instance.
     */
    private var detector: LegacyDetector? = null

    // Forwards the detector's camera requests to the camera action flow
    private val listener = object : LegacyDetector.Listener {
        override fun takePhotoAndLockExposure() {
            // The callback cannot suspend, so each request is emitted from its own coroutine in
            // this scope and the detector's call returns without waiting on emit.
            launch { cameraActions.emit(LightingAction.TakePhotoAndLockExposure) }
        }

        override fun setExposureLocked(locked: Boolean) {
            launch { cameraActions.emit(LightingAction.SetExposureLocked(locked)) }
        }
    }

    init {
        // Rebuild the detector whenever both the camera and the claim are available
        launch {
            // combine emits only after both filtered flows have produced a value, then once more
            // for each later value from either; the Unit result means the lambda only triggers the
            // rebuild.
            combine(
                cameraSDK.filterNotNull(),
                claimResponse.filterNotNull()
            ) { _, _ -> }.collect {
                createDetector()
            }
        }
        launch {
            lightingActions.collect {
                // Commands that arrive before a detector exists are dropped by the safe call, not
                // queued.
                when (it) {
                    is LightingCommand.FrameCaptured -> detector?.onFrameCaptured(it.value)
                    is LightingCommand.ExposureChanged -> detector?.onExposureChanged(it.value)
                    is LightingCommand.FaceMoved -> detector?.onFaceMoved(it.value)
                }
            }
        }
        sensor.start()
    }

    private fun createDetector() {
        // The values are read again here rather than taken from combine; a null at this moment
        // skips the rebuild and keeps the previous detector.
        val cameraConfig = cameraSDK.value ?: return
        val claim = claimResponse.value ?: return
        detector = LegacyDetectorImpl(context, cameraConfig, claim.lightingOptions(), listener, DeviceCalibration(deviceProfile))
    }

    override fun getBrightness(): Float = sensor.currentBrightness()
    override fun doStop() = sensor.stop()
    override fun getCurrentBitmap(): Bitmap? = detector?.lastBitmap()
    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        // tryEmit does not suspend, so it can run inside this handler; its result is ignored, and
        // the base handling runs either way.
        cameraActions.tryEmit(LightingAction.Failed(throwable))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    /**
     * Returns null when no detector has been built; a DetectorException from the analysis is not
     * caught here and reaches the caller.
     */
    @Throws(DetectorException::class)
    override fun evaluate(bitmap: Bitmap, feature: FaceFeature?): LightingAnalysis? = detector?.analyze(bitmap, feature)
    override fun getStatusMessage(): String? = detector?.statusMessage()
    override fun getExposure(): Double? = detector?.exposure()
}
