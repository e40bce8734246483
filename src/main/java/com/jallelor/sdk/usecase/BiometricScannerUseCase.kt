/*
 * Runs one biometric scan session as a state machine driven by event flows on the shared store
 * `nexus`. The init block starts one collector per store flow and hands each one this use case.
 * `start()` moves the machine from Idle to Started and queues the client start packet for the
 * streamer. Each transition carries a side-effect action, which `onTransition` turns into work:
 * showing or hiding the UI, writing `nexus.currentState`, or completing the streamer session.
 * `sendFrame` signs encoded frames when the key store supports it, then emits them with sensor
 * samples and the claim's encoder type as streamer frame actions.
 */
package com.jallelor.sdk.usecase

import android.content.Context
import com.jallelor.sdk.Canceller
import com.jallelor.sdk.FailureReason
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.assurance.DeviceAssuranceException
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.claim.processingMessage
import com.jallelor.sdk.launcher.ActivityLauncher
import com.jallelor.sdk.capture.CameraController as Camera
import com.jallelor.sdk.encoder.EncodedFrame
import com.jallelor.sdk.encoder.EncodedOutputEvent
import com.jallelor.sdk.encoder.EncoderService as Encoder
import com.jallelor.sdk.components.FrameData
import com.jallelor.sdk.contract.KeyStore
import com.jallelor.sdk.core.SdkStateStore as Nexus
import com.jallelor.sdk.scanner.ScannerContainer
import com.jallelor.sdk.device.SensorSampler
import com.jallelor.sdk.streamer.Streamer
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.session.UiEvent as UiAction
import com.jallelor.sdk.components.UiEvent2
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.core.SessionEvent
import com.jallelor.sdk.core.SessionResult
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.extensions.describeClaim
import com.jallelor.sdk.extensions.describeResult
import com.jallelor.sdk.extensions.register
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.session2.FailureResult
import com.jallelor.sdk.session2.SuccessResult
import com.jallelor.sdk.session2.describe as describeException
import com.jallelor.sdk.session2.formatTwoDecimals
import com.jallelor.sdk.session.AssuranceInfo
import com.jallelor.sdk.result.StreamResult
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.tinder.StateMachine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Extends BaseCoroutineScope on `defaultDispatcher`, so a plain `launch` in this class runs on
 * that scope unless a dispatcher is given. `handleCoroutineException` below is the hook for
 * failures in those coroutines.
 */
class BiometricScannerUseCase(
    private val context: Context,
    internal val nexus: Nexus,
    token: String,
    private val camera: Camera,
    private val encoder: Encoder,
    private val keyStore: KeyStore,
    val scannerContainer: ScannerContainer,
    private val streamer: Streamer,
    internal val clientStartPacket: AssuranceInfo,
    private val uiInitiator: ActivityLauncher,
    private val sensorSampler: SensorSampler,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), UiEvent2 {

    /**
     * Returns the constructor `context` unchanged, for code in the same module.
     */
    internal val appContext: Context
        get() = context

    /**
     * Stays null until the coroutine launched on `Dispatchers.Main` in init has run.
     */
    private var lastResult: SessionResult? = null
    private var lastEvent: SessionEvent? = null
    /**
     * Read once at construction, so `sendFrame` keeps using this key type for the whole session.
     */
    private val cryptoSupport: KeyType = keyStore.keyType

    /**
     * From Finished, Failed and Cancelled the only way out is a Close or Reset event, which
     * returns the machine to Idle.
     */
    sealed class UseCaseState {
        object IdleState : UseCaseState()
        object StartedState : UseCaseState()
        object RunningState : UseCaseState()
        object PausedState : UseCaseState()
        object FinishedState : UseCaseState()
        object FailedState : UseCaseState()
        object CancelledState : UseCaseState()

        /**
         * Gives log text such as "State [RunningState]".
         */
        override fun toString() = "State [${javaClass.simpleName}]"
    }

    sealed class UseCaseEvent {
        object StartEvent : UseCaseEvent()
        object PauseEvent : UseCaseEvent()
        object StopEvent : UseCaseEvent()
        object ResetEvent : UseCaseEvent()
        object CloseEvent : UseCaseEvent()
        data class ClaimedEvent(val claimResponse: ClaimResponse) : UseCaseEvent() {
            /**
             * `super.toString()` resolves to the UseCaseEvent override, so the text reads "Event
             * [ClaimedEvent] " followed by the claim description.
             */
            override fun toString() = super.toString() + " ${claimResponse.describeClaim()}"
        }
        data class ErrorEvent(val exception: JalleLorException) : UseCaseEvent() {
            override fun toString() = super.toString() + " ${exception.describeException()}"
        }
        /**
         * This class declares no `toString` of its own, so it gets the generated data-class form,
         * such as "CancelledEvent(canceller=APP)", rather than the "Event [...]" prefix.
         */
        data class CancelledEvent(val canceller: Canceller) : UseCaseEvent()
        data class ResultEvent(val result: StreamResult) : UseCaseEvent() {
            override fun toString() = super.toString() + " ${result.describeResult()}"
        }
        data class ScoreEvent(val score: Double) : UseCaseEvent() {
            override fun toString() = super.toString() + " ${score.formatTwoDecimals()}"
        }

        override fun toString() = "Event [${javaClass.simpleName}]"
    }

    /**
     * Side effects attached to transitions. `onTransition` handles most of them; IdleAction and
     * RestartAction reach its `else` branch and do nothing.
     */
    sealed class UseCaseAction {
        object IdleAction : UseCaseAction()
        object ShowUiAction : UseCaseAction()
        object HideUiAction : UseCaseAction()
        data class CancelAction(val canceller: Canceller) : UseCaseAction() {
            /**
             * Logs as "Action [CancelAction] Cancelled", without naming the canceller.
             */
            override fun toString() = super.toString() + " Cancelled"
        }
        data class AbortReportAction(val canceller: Canceller) : UseCaseAction()
        object ResumeAction : UseCaseAction()
        object RestartAction : UseCaseAction()
        data class FailureAction(val exception: JalleLorException) : UseCaseAction() {
            override fun toString() = super.toString() + " ${exception.describeException()}"
        }
        data class ExceptionAction(val exception: JalleLorException) : UseCaseAction() {
            override fun toString() = super.toString() + " ${exception.describeException()}"
        }
        data class IdleFailureAction(val exception: JalleLorException) : UseCaseAction() {
            override fun toString() = super.toString() + " ${exception.describeException()}"
        }
        data class ErrorAction(val exception: JalleLorException) : UseCaseAction() {
            override fun toString() = super.toString() + " ${exception.describeException()}"
        }

        data class ProcessingAction(val score: Double) : UseCaseAction() {
            override fun toString() = super.toString() + " ${score.formatTwoDecimals()}"
        }

        override fun toString() =  "Action [${javaClass.simpleName}]"

        data class AbortUiAndReportAction(val canceller: Canceller) : UseCaseAction()
        data class ResultAction(val result: StreamResult) : UseCaseAction() {
            override fun toString() = super.toString() + " ${result.describeResult()}"
        }
        data class ReportResultAction(val result: StreamResult) : UseCaseAction() {
            override fun toString() = super.toString() + " ${result.describeResult()}"
        }
    }

    /**
     * The emit runs in a child coroutine, so the caller returns without waiting for `CloseUi` to
     * be delivered.
     */
    internal suspend fun actionCloseUI() {
        launch {
            nexus.uiActions.emit(UiAction.CloseUi)
        }
    }

    /**
     * Same as `actionCloseUI`, but emits `AbortUi`.
     */
    internal suspend fun actionAbortUI() {
        launch {
            nexus.uiActions.emit(UiAction.AbortUi)
        }
    }

    /**
     * Each collector runs in its own coroutine, so a flow that waits does not hold up the others.
     */
    init {
        ScannerSettings()
        register(this)
        // Builds the SessionResult and SessionEvent instances on the main thread.
        launch(Dispatchers.Main) {
            lastResult = SessionResult(context)
            lastEvent = SessionEvent(context)
        }
        launch {
            // Each encoded output event gets a fresh ResultCollector in its own child coroutine.
            // Collection goes on while earlier events are still being emitted, so their emissions
            // can finish in any order.
            nexus.encodedFrames.filterIsInstance<EncodedOutputEvent>().collect {
                launch { ResultCollector(this@BiometricScannerUseCase).emit(it) }
            }
        }
        // Streamer events drive the scan: claims, scores, results, errors and timeouts.
        launch { nexus.streamerEvents.collect(StreamerEventCollector(this, this@BiometricScannerUseCase)) }
        // Camera, encoder and scanner failures all become error events.
        launch { nexus.cameraEvents.collect(CameraEventCollector(this, this@BiometricScannerUseCase)) }
        launch { nexus.encoderEvents.collect(EncoderEventCollector(this, this@BiometricScannerUseCase)) }
        launch { nexus.scannerEvents.collect(ScannerEventCollector(this, this@BiometricScannerUseCase)) }
        // What the user does on the scan screen: leaving it cancels, a refused permission fails.
        launch { nexus.sdkEvents.collect(ViewEventCollector(this, this@BiometricScannerUseCase)) }
    }

    /**
     * Uses Tinder's StateMachine. An event with no handler in the current state gives an Invalid
     * transition and leaves the state as it is. For example, a ScoreEvent that arrives while
     * Started is ignored.
     */
    val stateMachine = StateMachine.create<UseCaseState, UseCaseEvent, UseCaseAction> {
        initialState(UseCaseState.IdleState)

        state<UseCaseState.IdleState> {
            // No side effect here: the UI is only shown once a claim arrives.
            on<UseCaseEvent.StartEvent> {
                transitionTo(UseCaseState.StartedState)
            }
            on<UseCaseEvent.CancelledEvent> {
                // A cancel before start only records the Cancelled state; the streamer session is
                // not completed.
                transitionTo(UseCaseState.CancelledState, UseCaseAction.CancelAction(canceller = it.canceller))
            }
        }
        state<UseCaseState.StartedState> {
            on<UseCaseEvent.ClaimedEvent> {
                transitionTo(UseCaseState.RunningState, UseCaseAction.ShowUiAction)
            }
            on<UseCaseEvent.ErrorEvent> {
                // An error before any claim never showed a UI, so FailureAction only ends the
                // session and records the error.
                transitionTo(UseCaseState.FailedState, UseCaseAction.FailureAction(exception = it.exception))
            }
            on<UseCaseEvent.CancelledEvent> {
                transitionTo(UseCaseState.CancelledState, UseCaseAction.AbortReportAction(canceller = it.canceller))
            }
        }
        state<UseCaseState.RunningState> {
            on<UseCaseEvent.ScoreEvent> {
                // `dontTransition` still yields a Valid transition, so `onTransition` receives the
                // ProcessingAction while the state stays Running.
                dontTransition(UseCaseAction.ProcessingAction(it.score))
            }
            on<UseCaseEvent.ErrorEvent> {
                transitionTo(UseCaseState.FailedState, UseCaseAction.ExceptionAction(exception = it.exception))
            }
            on<UseCaseEvent.CancelledEvent> {
                // The UI is open in Running, so a cancel here aborts it as well as reporting.
                transitionTo(UseCaseState.CancelledState, UseCaseAction.AbortUiAndReportAction(canceller = it.canceller))
            }
            on<UseCaseEvent.ResultEvent> {
                transitionTo(UseCaseState.FinishedState, UseCaseAction.ReportResultAction(it.result))
            }
            on<UseCaseEvent.PauseEvent> {
                // Paused handles only errors and cancels, so a later ScoreEvent or ResultEvent in
                // this state is ignored.
                transitionTo(UseCaseState.PausedState, UseCaseAction.HideUiAction)
            }
        }
        state<UseCaseState.PausedState> {
            on<UseCaseEvent.ErrorEvent> {
                // ErrorAction only records the error. It neither aborts the UI nor calls
                // `finishSession`.
                transitionTo(UseCaseState.FailedState, UseCaseAction.ErrorAction(exception = it.exception))
            }
            on<UseCaseEvent.CancelledEvent> {
                transitionTo(UseCaseState.CancelledState, UseCaseAction.AbortReportAction(canceller = it.canceller))
            }
        }
        state<UseCaseState.FinishedState> {
            on<UseCaseEvent.CloseEvent> {
                transitionTo(UseCaseState.IdleState, UseCaseAction.IdleAction)
            }
        }
        state<UseCaseState.FailedState> {
            on<UseCaseEvent.ResetEvent> {
                transitionTo(UseCaseState.IdleState, UseCaseAction.IdleAction)
            }
        }
        state<UseCaseState.CancelledState> {
            on<UseCaseEvent.ResetEvent> {
                transitionTo(UseCaseState.IdleState, UseCaseAction.RestartAction)
            }
        }
        onTransition {
            // Invalid transitions carry no side effect and are skipped.
            val validTransition = it as? StateMachine.Transition.Valid ?: return@onTransition
            when (val action = validTransition.sideEffect) {
                // Called directly, not inside `launch`, because `actionStartUI` launches its own
                // coroutine.
                UseCaseAction.ShowUiAction -> actionStartUI(validTransition.event)
                UseCaseAction.HideUiAction -> launch { actionCloseUI() }
                is UseCaseAction.ProcessingAction -> launch { setProcessing(action) }
                is UseCaseAction.ResultAction -> launch { reportResult(action) }
                is UseCaseAction.ReportResultAction -> launch { actionReportResultAndCloseUI(action) }
                is UseCaseAction.FailureAction -> launch {
                    // `finishSession` emits Complete only when the exception is null, so passing
                    // it here leaves the streamer without a Complete action.
                    finishSession(action.exception)
                    setErrorState(action.exception)
                }
                is UseCaseAction.ExceptionAction -> launch {
                    // The UI is shown in Running, so it is aborted before the error state is
                    // published.
                    actionAbortUI()
                    finishSession(action.exception)
                    setErrorState(action.exception)
                }
                is UseCaseAction.ErrorAction -> launch { setErrorState(action.exception) }
                is UseCaseAction.CancelAction -> launch { setCancelledState(action.canceller) }
                is UseCaseAction.AbortReportAction -> launch {
                    // A null exception makes `finishSession` emit `StreamerAction.Complete` before
                    // the Cancelled state is set.
                    finishSession()
                    setCancelledState(action.canceller)
                }
                is UseCaseAction.AbortUiAndReportAction -> launch {
                    actionAbortUI()
                    finishSession()
                    setCancelledState(action.canceller)
                }
                else -> Unit
            }
        }
    }

    /**
     * A failed signature is logged and the frame still goes out with a null signature. The frame
     * is dropped if no claim response with encoder info has been stored yet. A JalleLorException
     * raised while sampling or emitting becomes an ErrorEvent.
     */
    internal suspend fun sendFrame(frame: EncodedFrame) {
        register(this)
        // Frames are only signed when the device supports it
        var frameSignature: ByteArray? = null
        if (cryptoSupport != KeyType.UNSUPPORTED) {
            try {
                // The signature covers the raw bytes returned by `frame.frame()`.
                frameSignature = keyStore.sign(frame.frame())
            } catch (ex: DeviceAssuranceException) {
                ex.printStackTrace()
                IPLog.w(register(this), ex.localizedMessage)
            }
        }
        // `nexus.claimResponse` is set in `actionStartUI` after a ClaimedEvent, so frames that
        // arrive earlier return here without being sent.
        val encoderType = nexus.claimResponse.value?.encoderInfo()?.encoderType() ?: return
        try {
            // Sensor samples are chosen using the frame's own timestamp.
            val sensorReadings = sensorSampler.getUniqueSamples(frame.getTimestampMs())
            val sampleIds = StringBuffer()
            for (sensorSample in sensorReadings) {
                if (sampleIds.isNotEmpty())
                    sampleIds.append(",")

                sampleIds.append(sensorSample.id())
            }
            register(this)
            frame.getTimestampMs()
            sensorReadings.firstOrNull()?.timestampMs()
            sensorReadings.lastOrNull()?.timestampMs()

            // Supplementary frames are tagged SUPPLEMENTARY and all others AUTHENTICATION. The
            // `isLast` flag travels with the frame to the streamer.
            nexus.streamerActions.emit(
                StreamerAction.Frame(
                    FrameData(
                        frame.frame(),
                        frame.getTimestampMs(),
                        sensorReadings,
                        nexus.encoderSessionId.value,
                        frameSignature,
                        encoderType,
                        if (frame.isSupplementary()) FrameType.SUPPLEMENTARY else FrameType.AUTHENTICATION,
                        frame.isLast()
                    )
                )
            )
        } catch (e: JalleLorException) {
            // In Running this moves to Failed and aborts the UI. In Paused it only records the
            // error.
            stateMachine.transition(UseCaseEvent.ErrorEvent(e))
        }
    }

    /**
     * Does nothing for any event other than ClaimedEvent. The two store writes below do not wait
     * for the inner coroutine that starts the scanner and launches the UI.
     */
    private fun actionStartUI(event: UseCaseEvent) {
        if (event is UseCaseEvent.ClaimedEvent) {
            launch {
                launch {
                    scannerContainer.start()
                    uiInitiator.launch(event.claimResponse.assuranceType)
                }
                // `sendFrame` and `setProcessing` read this value, so frames are sent and
                // processing messages built only once it is set.
                nexus.claimResponse.value = event.claimResponse
                nexus.encoderInfo.value = event.claimResponse.encoderInfo()
            }
        }
    }

    /**
     * The UI close is only launched, not awaited, before the result is written to the store.
     */
    internal suspend fun actionReportResultAndCloseUI(action: UseCaseAction.ReportResultAction) {
        actionCloseUI()
        reportResult(UseCaseAction.ResultAction(action.result))
    }

    /**
     * Emits Complete only for a normal end. A non-null exception sends nothing to the streamer.
     */
    suspend fun finishSession(exception: JalleLorException? = null) {
        register(this)
        if (exception == null) {
            nexus.streamerActions.emit(StreamerAction.Complete)
        }
    }

    /**
     * A successful result becomes Success. Any other result becomes Failure, with a reason mapped
     * from its feedback code. Both outcomes carry the current selfie bitmap, which may be null.
     */
    internal suspend fun reportResult(action: UseCaseAction.ResultAction) {
        val streamResult = action.result
        if (streamResult.isSuccess) {
            nexus.currentState.value = JalleLorState.Success(
                SuccessResult(nexus.selfieBitmap.value)
            )
        } else {
            nexus.currentState.value = JalleLorState.Failure(
                FailureResult(
                    FailureReason.fromFeedbackCode(streamResult.feedbackCode),
                    nexus.selfieBitmap.value
                )
            )
        }
    }

    internal suspend fun setErrorState(exception: JalleLorException) {
        nexus.currentState.value = JalleLorState.Error(exception)
    }

    /**
     * With no claim response stored, the Processing state carries the score and an empty message.
     */
    suspend fun setProcessing(action: UseCaseAction.ProcessingAction) {
        val message = nexus.claimResponse.value?.let { claimResponse ->
            processingMessage(context, claimResponse.locale(), action.score, claimResponse.processingText())
        } ?: ""
        nexus.currentState.value = JalleLorState.Processing(action.score, message)
    }

    internal suspend fun setCancelledState(canceller: Canceller) {
        nexus.currentState.value = JalleLorState.Cancelled(canceller)
    }

    /**
     * Cancels on behalf of the app. In Finished, Failed or Cancelled there is no CancelledEvent
     * handler, so the call changes nothing.
     */
    override fun cancel() {
        register(this)
        stateMachine.transition(UseCaseEvent.CancelledEvent(canceller = Canceller.APP))
    }

    /**
     * Stops the camera and scanner first, then the encoder and streamer, and finally releases the
     * store.
     */
    override fun doStop() {
        stopComponents()
        encoder.stop()
        streamer.stop()
        nexus.release()
    }

    /**
     * Runs outside a coroutine, so it uses `tryEmit` instead of suspending `emit`. The error is
     * written straight to `currentState` and bypasses `stateMachine`, which keeps its current
     * state.
     */
    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        nexus.uiActions.tryEmit(UiAction.AbortUi)
        stopComponents()
        super.handleCoroutineException(coroutineContext, throwable)
        nexus.currentState.value = JalleLorState.Error(UnexpectedErrorException(context, throwable))
    }

    /**
     * StartEvent is handled only in Idle, but the ClientStart action is emitted whatever state the
     * machine is in.
     */
    override fun start() {
        register(this)
        stateMachine.transition(UseCaseEvent.StartEvent)
        // The device information goes with the claim the streamer sends once it is connected.
        launch { nexus.streamerActions.emit(StreamerAction.ClientStart(clientStartPacket)) }
    }

    /**
     * Used by both `doStop` and the coroutine exception handler. Only `doStop` also stops the
     * encoder and streamer.
     */
    private fun stopComponents() {
        camera.stop()
        scannerContainer.stop()
    }
}
