package com.jallelor.sdk.protocol

sealed interface Outcome {
    // id is the id of the request this answers, or 0 for a message the server sends unasked.
    class PayloadResult(val id: Int, val payload: Value, val code: Int) : Outcome

    /**
     * None of these variants are data classes, so equality is by reference. EmptyOutcome is the
     * one shared instance.
     */
    object EmptyOutcome : Outcome

    class UserFeedback(val status: Int, val retryable: Boolean, val userFeedbackCode: String) : Outcome

    class StatusCode(val code: Int) : Outcome

    class ErrorCode2(val internalCode: String) : Outcome
}
