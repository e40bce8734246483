package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.scanner.ProcessStateMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Shows one liveness state on the scan screen; runs on the main dispatcher.
 */
internal class PublicStateDispatchLambda(
    private val activity: FullScreenActivity,
    private val state: ProcessState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onFaceEvent(ProcessStateMapper.toFaceEvent(state))
    }
}
