package com.jallelor.sdk.camera

import com.jallelor.sdk.JalleLorSessionState
import com.jallelor.sdk.di.SessionComponent
import com.jallelor.sdk.session2.InternalRoot
import com.jallelor.sdk.session2.Session
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A face scan built from a session component. start() begins the scan; every state the session
 * reaches is published to the host app, and once a final state is reached the session's
 * components are stopped.
 */
internal class CaptureSession(
    private val component: SessionComponent
) : BaseCoroutineScope(), Session by component.sessionInfo {

    fun start() {
        launch {
            component.currentState.collect { state ->
                InternalRoot.stateFlow.value = JalleLorSessionState(this@CaptureSession, state)
            }
        }
        launch {
            component.currentState.first { it.isFinal }
            component.stop()
        }
        component.start()
    }
}
