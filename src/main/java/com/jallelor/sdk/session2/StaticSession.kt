/*
 * A fixed-state Session: state is set at construction, cancel does nothing, and it is never
 * active.
 */
package com.jallelor.sdk.session2

import com.jallelor.sdk.JalleLorState
import java.util.UUID

internal class StaticSession(
    override val uuid: UUID,
    override val token: String,
    override val currentState: JalleLorState,
) : Session {
    override fun cancel() {}

    override val isActive = false
}
