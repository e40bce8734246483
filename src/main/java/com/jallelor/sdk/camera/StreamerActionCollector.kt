/*
 * Dispatches each StreamerAction to the matching call on the streamer's StreamingSession.
 * StreamerImpl creates one of these in its init block and collects its action flow with it, so
 * actions are handled one at a time in emission order. Frame actions become a sendFrame call, with
 * the signature Base64-encoded and telemetry built only when the frame asks for it. A
 * JalleLorException from that call is reported as an Error event instead of ending collection.
 */
package com.jallelor.sdk.camera

import com.jallelor.sdk.core.DiagnosticCode
import com.jallelor.sdk.core.Diagnostics
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.streamer.StreamerEvent
import com.jallelor.sdk.animation.Base64Utils
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class StreamerActionCollector(
    private val scope: CoroutineScope,
    private val streamer: StreamerImpl
) : FlowCollector<StreamerAction> {
    override suspend fun emit(value: StreamerAction) {
        CameraSessionHelper.logCoroutine(scope)
        // Start and Connect both call start() with no argument, while ClientStart passes its info
        // on.
        when (value) {
            is StreamerAction.Start, is StreamerAction.Connect -> streamer.session.start()
            is StreamerAction.ClientStart -> streamer.session.start(value.info)
            is StreamerAction.Rotation -> streamer.session.setRotation(value.lensFacing, value.angleDegrees)
            is StreamerAction.Complete -> streamer.session.complete()
            is StreamerAction.SetToken -> streamer.session.token = value.token
            is StreamerAction.SetQuality -> streamer.session.setQuality(value.quality)
            is StreamerAction.Fail -> {
                val exception = value.exception
                // Stored so that any later onError from the session listener reports this
                // exception in place of the session's own.
                streamer.lastError = exception
                // The session receives only the exception class's simple name; the full exception
                // stays in lastError.
                streamer.session.reportError(exception.javaClass.simpleName)
            }
            is StreamerAction.Cancel -> streamer.session.reportError("user_cancelled")
            is StreamerAction.Finish -> streamer.session.finish(value.message, value.code)
            is StreamerAction.Frame -> {
                val frame = value.frame
                Diagnostics.log(DiagnosticCode.AND5)
                // Only JalleLorException becomes an Error event; other throwables propagate out of
                // the collector.
                try {
                    with(streamer.session) {
                        // Arguments are positional and must follow sendFrame's parameter order; a
                        // null signature is passed as an empty string, and telemetry is null
                        // unless sendTelemetry is true.
                        sendFrame(
                            frame.bytes,
                            frame.timestampMs,
                            frame.sensorSamples,
                            frame.rect,
                            frame.signature?.let(Base64Utils::encode) ?: "",
                            frame.isLast,
                            frame.isFirst,
                            frame.sendTelemetry,
                            if (frame.sendTelemetry) streamer.telemetryManager.createTelemetry() else null,
                            frame.encoderType,
                            frame.frameType
                        )
                    }
                } catch (e: JalleLorException) {
                    // sendEvent is an extension declared in StreamerImpl's companion, so it is
                    // brought into scope here; it queues the event rather than suspending.
                    with(StreamerImpl.Companion) { streamer.sendEvent(StreamerEvent.Error(e)) }
                }
            }
        }
    }
}
