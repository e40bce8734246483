/*
 * Implements Streamer on its own coroutine scope by wiring an action flow, a frame-count flow and
 * a StreamingSession together. The init block starts three coroutines: one feeds StreamerActions
 * to the session through StreamerActionCollector, one forwards frame counts through
 * FrameCountCollector, and one drains a channel of events into the shared events flow. Session
 * callbacks map one-to-one onto StreamerEvents and go through that channel, so they return without
 * suspending and events keep their order. Stopping closes the session from a new coroutine.
 */
package com.jallelor.sdk.camera

import android.content.Context
import com.jallelor.sdk.camera.CameraOptions.ClientOptions
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.streaming.StreamingSession
import com.jallelor.sdk.streamer.Streamer
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.streamer.StreamerEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.session2.TelemetryCollector
import com.jallelor.sdk.result.StreamResult
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel

internal class StreamerImpl internal constructor(
    private val context: Context,
    streamingUrl: String,
    token: String,
    networkOptions: ClientOptions,
    internal val streamerAction: Flow<StreamerAction>,
    private val streamerEvents: MutableSharedFlow<StreamerEvent>,
    internal val frameCount: Flow<Int?>,
    internal val telemetryManager: TelemetryCollector,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), Streamer {
    /**
     * Unlimited capacity means trySend never fails for lack of room, so queued events wait here
     * until the draining coroutine in init emits them.
     */
    private val pendingEvents = Channel<StreamerEvent>(Channel.UNLIMITED)

    /**
     * Written by StreamerActionCollector on a Fail action and read in onError; nothing in this
     * class clears it.
     */
    internal var lastError: JalleLorException? = null
    /**
     * Initialized before the init block runs, since initializers run in declaration order, so the
     * collectors launched there can use it.
     */
    internal val session = StreamingSession(
        context,
        streamingUrl,
        token,
        networkOptions,
        object : StreamingSession.StreamingListener {
            override fun onResult(result: StreamResult) {
                sendEvent(StreamerEvent.Result(result))
            }

            override fun onDisconnected() {
                sendEvent(StreamerEvent.Disconnected)
            }

            override fun onError(e: JalleLorException) {
                // A failure reported through StreamerAction.Fail takes precedence over the session's error
                sendEvent(StreamerEvent.Error(lastError ?: e))
            }

            override fun onProgress(progress: Double) {
                sendEvent(StreamerEvent.Score(progress))
            }

            override fun onClaimed(claimResponse: ClaimResponse) {
                sendEvent(StreamerEvent.Claimed(claimResponse))
            }

            override fun onCompleted() {
                sendEvent(StreamerEvent.Completed)
            }

            override fun onConnected() {
                sendEvent(StreamerEvent.Connected)
            }

            override fun onConnecting() {
                sendEvent(StreamerEvent.Connecting)
            }
        }
    )

    init {
        // This coroutine's scope is passed so the collector can log it; all actions run
        // sequentially here.
        launch { streamerAction.collect(StreamerActionCollector(this, this@StreamerImpl)) }
        launch { frameCount.collect(FrameCountCollector(this@StreamerImpl)) }
        launch {
            // Emits one event at a time, so subscribers see events in the order callbacks queued
            // them.
            for (event in pendingEvents) {
                CameraSessionHelper.logCoroutine(this)
                streamerEvents.emit(event)
            }
        }
    }

    companion object {
        /**
         * Lets StreamerActionCollector reach the private emitStreamerEvent by bringing this
         * companion into scope.
         */
        internal fun StreamerImpl.sendEvent(event: StreamerEvent) = emitStreamerEvent(event)
    }

    override fun doStop() {
        // close() runs in a new coroutine, so doStop returns before the session has closed.
        launch { session.close() }
    }

    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        // tryEmit is used because this handler cannot suspend; it bypasses pendingEvents, so this
        // Error can overtake queued events, and it is dropped if the flow cannot accept it at
        // once.
        streamerEvents.tryEmit(StreamerEvent.Error(UnexpectedErrorException(context, throwable)))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    /**
     * Queues the event for a single coroutine that emits in order, so that listener callbacks
     * return at once instead of suspending until subscribers accept the event.
     */
    private fun emitStreamerEvent(event: StreamerEvent) {
        pendingEvents.trySend(event)
    }
}
