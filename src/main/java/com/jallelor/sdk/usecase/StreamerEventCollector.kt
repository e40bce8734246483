/*
 * Translates streamer events into use-case events and drives the state machine with them, after
 * CameraSessionHelper.requireActive has run on the scope.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.streamer.StreamerEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class StreamerEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<StreamerEvent> {

    override suspend fun emit(value: StreamerEvent) {
        CameraSessionHelper.requireActive(scope)
        "Received: streamer $value"
        // Started, Stopped, Claimed, Score, Result and Error map one to one and carry their
        // payload; Timeout is reported as an ErrorEvent wrapping a NetworkException built with the
        // app context.
        val event = when (value) {
            is StreamerEvent.Started -> UseCaseEvent.StartEvent
            is StreamerEvent.Stopped -> UseCaseEvent.StopEvent
            is StreamerEvent.Claimed -> UseCaseEvent.ClaimedEvent(value.claimResponse)
            is StreamerEvent.Score -> UseCaseEvent.ScoreEvent(value.score)
            is StreamerEvent.Result -> UseCaseEvent.ResultEvent(value.result)
            is StreamerEvent.Error -> UseCaseEvent.ErrorEvent(value.exception)
            is StreamerEvent.Timeout -> UseCaseEvent.ErrorEvent(
                NetworkException(useCase.appContext, "Claim timeout, socket disconnected")
            )
            else -> null
        }
        // Streamer events without a mapping yield null and cause no transition.
        if (event != null) {
            useCase.stateMachine.transition(event)
        }
    }
}
