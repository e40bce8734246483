/*
 * Forwards each non-null frame count from the flow to the streamer's session, skipping nulls.
 */
package com.jallelor.sdk.camera

import kotlinx.coroutines.flow.FlowCollector

internal class FrameCountCollector(private val streamer: StreamerImpl) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.also { streamer.session.setFrameCount(it) }
    }
}
