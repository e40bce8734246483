package com.jallelor.sdk.session

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.model.BlurEvent
import com.jallelor.sdk.model.CountdownEvent
import com.jallelor.sdk.model.FrameResult
import com.jallelor.sdk.model.LivenessEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The running session as the scan screen sees it: what to show, and where to send what the user
 * and the renderer do.
 */
interface SdkSession {
    val theme: CameraOptions.Theme

    val claimResponseFlow: StateFlow<ClaimResponse?>

    val cameraInfoFlow: StateFlow<CameraInfo?>

    /** The renderer's camera texture; null when it is gone. */
    val cameraEvents: MutableSharedFlow<SurfaceTexture?>

    val sessionEvents: MutableSharedFlow<SdkEvent>

    val captureEvents: MutableSharedFlow<CaptureEvent>

    val screenSizeFlow: MutableStateFlow<Size?>

    val displayOrientationFlow: MutableStateFlow<Orientation?>

    val relativeOrientationFlow: MutableStateFlow<Orientation?>

    /** The camera preview size. */
    val sizeFlow: Flow<Size?>

    /** The crop of the frame that is streamed. */
    val frameFlow: Flow<FrameResult?>

    /** The preview rotation in degrees. */
    val rotationFlow: Flow<Int?>

    val diagnosticsEvents: MutableSharedFlow<DiagnosticsEvent>

    val settings: Settings

    val finalStateFlow: Flow<FinalState?>

    val publicStateFlow: Flow<PublicState>

    /** Colours to flash around the oval. */
    val overlayFlow: Flow<Int>

    val blurFlow: Flow<BlurEvent>

    val uiEventFlow: Flow<UiEvent>

    val livenessFlow: Flow<LivenessState>

    val livenessEventFlow: Flow<LivenessEvent>

    val cameraEventFlow: Flow<CameraEvent>

    val frameRateFlow: MutableStateFlow<FrameTimings>

    val debugTextFlow: Flow<String>

    fun logger(): IPLog

    fun countdownFlow(): MutableSharedFlow<CountdownEvent>

    /** Where the scan screen reports frame quality. */
    interface Settings {
        val frameQualityEvents: MutableSharedFlow<FrameQualityEvent>
    }
}
