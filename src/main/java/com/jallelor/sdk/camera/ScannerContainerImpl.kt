/*
 * Builds a frame scanner once both a claim response and camera info are known, and sends camera
 * frames to it. The init block watches both flows and rebuilds the scanner on each new pair. start
 * begins feeding frames, and doStop tears the scanner down. The scanner field is the only state
 * these paths share.
 */
package com.jallelor.sdk.camera

import android.content.Context
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.InvalidOptionsException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.di.ScannerComponent
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.contract.Scanner
import com.jallelor.sdk.scanner.ScannerContainer
import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.CoroutineContext

internal class ScannerContainerImpl(
    private val context: Context,
    private val scannerComponent: ScannerComponent,
    private val sessionOptionsUI: CameraOptions,
    private val claimResponse: StateFlow<ClaimResponse?>,
    private val cameraInfo: StateFlow<CameraInfo?>,
    private val cameraFrames: SharedFlow<CameraFrame>,
    private val scannerEvents: MutableSharedFlow<ScannerEventWrapper>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), ScannerContainer {

    /**
     * Null until the first build, and again after doStop or a rejected option set.
     */
    private var scanner: Scanner? = null

    init {
        // (Re)create the scanner once both the claim response and the camera info are available
        launch {
            // combine emits only after each filtered flow has produced a value, then again
            // whenever either one changes. The lambda's values are ignored because
            // tryToCreateScanner reads the current values itself.
            combine(claimResponse.filterNotNull(), cameraInfo.filterNotNull()) { _, _ -> }.collect { tryToCreateScanner() }
        }
    }

    override fun doStop() {
        scanner?.stop()
        // Once the field is cleared, the frame collector in start skips any further frames.
        scanner = null
    }

    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        // Any non-JalleLorException is wrapped, so listeners only ever receive JalleLorException
        // errors.
        scannerEvents.tryEmit(ScannerEventWrapper.Error(throwable as? JalleLorException ?: UnexpectedErrorException(context, throwable)))
        // The error event is published first, then the base scope's own handling runs.
        super.handleCoroutineException(coroutineContext, throwable)
    }

    override fun start() {
        CameraSessionHelper.attach(this@ScannerContainerImpl)
        launch {
            // Each frame goes to whichever scanner is current when it arrives; while none exists
            // the frame is dropped.
            cameraFrames.collect { cameraFrame -> scanner?.processFrame(cameraFrame) }
        }
    }

    private suspend fun tryToCreateScanner() {
        val claimResponseValue = claimResponse.value
        when {
            // A GENUINE_PRESENCE_ASSURANCE claim with a NaturalFilter option drops the current
            // scanner and reports InvalidOptionsException instead of building one; any other
            // combination falls to the else branch.
            claimResponseValue?.assuranceType == AssuranceType.GENUINE_PRESENCE_ASSURANCE && sessionOptionsUI.naturalFilter is Filter.NaturalFilter -> {
                scanner?.stop()
                scanner = null
                scannerEvents.tryEmit(ScannerEventWrapper.Error(InvalidOptionsException(context, "NaturalFilter is not available for Genuine Presence Assurance")))
            }
            else -> {
                // The latest values are handed to the component before its controller is read.
                scannerComponent.provideValues(cameraInfo.value, claimResponse.value)
                scanner = scannerComponent.controller
            }
        }
    }
}
