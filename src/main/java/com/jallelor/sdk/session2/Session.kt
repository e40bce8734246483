package com.jallelor.sdk.session2

import com.jallelor.sdk.JalleLorState
import java.util.UUID

/** A face scan session as the host app holds it. */
interface Session {
    val uuid: UUID

    val token: String

    val currentState: JalleLorState

    val isActive: Boolean

    fun cancel()
}
