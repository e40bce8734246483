/*
 * Session holding a token, a state and a fresh random UUID per instance; isActive reads a private
 * flag that starts false, and cancel does nothing.
 */
package com.jallelor.sdk.camera

import com.jallelor.sdk.JalleLorSessionState
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.session2.InternalRoot
import com.jallelor.sdk.session2.Session
import java.util.UUID

/**
 * Publishes its state to the session state flow on creation.
 */
internal class ProovSession(override val token: String, override val currentState: JalleLorState) :
    Session {

    override val uuid: UUID = UUID.randomUUID()

    private var active = false
    override val isActive: Boolean
        get() = active

    init {
        // Assignment replaces any earlier value, so the most recently constructed session is the
        // one published.
        InternalRoot.stateFlow.value = JalleLorSessionState(this, currentState)
    }

    override fun cancel() {
        // No-op.
    }
}
