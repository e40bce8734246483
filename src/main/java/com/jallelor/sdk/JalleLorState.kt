package com.jallelor.sdk

import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.session2.FailureResult
import com.jallelor.sdk.session2.SuccessResult

/**
 * The state of a face scan as the host app sees it. Success, Failure, Cancelled and Error are
 * final: a session that reaches one of them does nothing more.
 */
sealed class JalleLorState {
    /** The session is connecting to the scan server. */
    object Connecting : JalleLorState()

    /** The server accepted the session; the scan screen is about to start. */
    object Connected : JalleLorState()

    /** The server is processing the streamed frames; progress runs from 0 to 1. */
    class Processing internal constructor(val progress: Double, val message: String) : JalleLorState()

    class Success internal constructor(internal val result: SuccessResult) : JalleLorState()

    class Failure internal constructor(internal val result: FailureResult) : JalleLorState()

    class Cancelled(val canceller: Canceller) : JalleLorState()

    class Error(val exception: JalleLorException) : JalleLorState()

    val isFinal: Boolean
        get() = this is Success || this is Failure || this is Cancelled || this is Error

    override fun toString(): String = javaClass.simpleName
}
