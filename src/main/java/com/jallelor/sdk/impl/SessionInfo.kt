package com.jallelor.sdk.impl

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.components.UiEvent2
import com.jallelor.sdk.session2.Session
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * A running session as the host app holds it: its state is read live from the session's state
 * flow, and cancelling asks the scan to cancel.
 */
internal class SessionInfo(
    override val token: String,
    private val state: StateFlow<JalleLorState>,
    private val scan: UiEvent2
) : Session {

    override val uuid: UUID = UUID.randomUUID()

    override val currentState: JalleLorState
        get() = state.value

    override val isActive: Boolean
        get() = !state.value.isFinal

    override fun cancel() = scan.cancel()
}
