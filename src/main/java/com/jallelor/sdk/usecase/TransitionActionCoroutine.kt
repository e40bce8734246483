/*
 * Carries out the side effect attached to a valid state-machine transition. TransitionHandler
 * builds an instance and runs it in a coroutine launched on the use case, after the Tinder machine
 * has already switched to the new state. The action picks one branch of a when, which calls into
 * the use case, its nexus streams or its scanner container. The teardown branches differ mainly in
 * which of three steps they include: aborting the UI, finishing the session and recording the
 * outcome.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.AbortReportAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.AbortUiAndReportAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.CancelAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ErrorAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ExceptionAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.FailureAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.HideUiAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.IdleFailureAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.IdleAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ProcessingAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ReportResultAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.RestartAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ResultAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ResumeAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ShowUiAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine

/**
 * action is nullable because transitions may carry no side effect. transition is kept so that
 * ResumeAction can resend its event.
 */
internal class TransitionActionCoroutine(
        private val action: UseCaseAction?,
        private val useCase: BiometricScannerUseCase,
        private val transition: StateMachine.Transition<UseCaseState, UseCaseEvent, UseCaseAction>,
) {
    /** Runs the side effect of the given action on the use case. */
    suspend fun run() {

        when (action) {

            is ShowUiAction -> {
                // Showing the UI is requested from the streamer by emitting Connect on the nexus
                // action stream.
                useCase.nexus.streamerActions.emit(StreamerAction.Connect)
            }

            is HideUiAction -> {
                // The state is set to Connected before ClientStart is emitted. The cast throws if
                // the current state is not a MutableStateFlow.
                useCase.nexus.currentState.value = JalleLorState.Connected
                // clientStartPacket is read at emit time, so it must already be prepared when the
                // stop event moves the machine to Running.
                useCase.nexus.streamerActions.emit(StreamerAction.ClientStart(useCase.clientStartPacket))
            }

            is ResumeAction -> {
                // Feeds the transition's event back into the use case.
                useCase.stateMachine.transition(transition.event)
            }

            is RestartAction -> {
                // Stop runs before start, so the container is restarted rather than started a
                // second time.
                useCase.scannerContainer.stop()
                useCase.scannerContainer.start()
            }

            is ProcessingAction -> {
                // The whole ProcessingAction is handed to the use case, not a single field of it.
                useCase.setProcessing(action)
            }

            is AbortUiAndReportAction -> {
                // Full cancellation teardown: the UI is aborted first, then the session is
                // finished without an exception, then the cancellation is recorded with the
                // canceller.
                useCase.actionAbortUI()
                useCase.finishSession()
                useCase.setCancelledState(action.canceller)
            }

            is ExceptionAction -> {
                // Same order as the cancellation teardown, but the exception is passed to
                // finishSession and recorded as the error state.
                useCase.actionAbortUI()
                useCase.finishSession(action.exception)
                useCase.setErrorState(action.exception)
            }

            is ErrorAction -> {
                // Like ExceptionAction, but the UI is left open.
                useCase.finishSession(action.exception)
                useCase.setErrorState(action.exception)
            }

            is FailureAction -> {
                // Only the error is recorded; the UI and the session are not touched here.
                useCase.setErrorState(action.exception)
            }

            is CancelAction -> {
                useCase.setCancelledState(action.canceller)
            }

            is ResultAction -> {
                // Unlike ReportResultAction below, this branch only reports the result and does
                // not ask for the UI to close.
                useCase.reportResult(action)
            }

            is ReportResultAction -> {
                useCase.actionReportResultAndCloseUI(action)
            }

            is AbortReportAction -> {
                // AbortUiAndReportAction without the UI step.
                useCase.finishSession()
                useCase.setCancelledState(action.canceller)
            }

            is IdleAction -> {
                useCase.actionCloseUI()
            }

            is IdleFailureAction -> {
                useCase.setErrorState(action.exception)
            }

            // Transitions without a side effect end here and do nothing.
            null -> Unit
        }
    }
}
