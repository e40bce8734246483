/*
 * Implements Session by delegating cancel, state and activity checks to supplied lambdas.
 */
package com.jallelor.sdk.session2

import com.jallelor.sdk.JalleLorState
import java.util.UUID

internal class SessionImpl(
    override val uuid: UUID,
    override val token: String,
    private val currentStateAction: () -> JalleLorState,
    private val isActiveAction: () -> Boolean,
    private val cancelAction: () -> Unit
) : Session {

    override fun cancel() = cancelAction()

    /**
     * A getter, so each read calls the lambda afresh and reflects the current state.
     */
    override val currentState: JalleLorState get() = currentStateAction()

    override val isActive: Boolean get() = isActiveAction()
}
