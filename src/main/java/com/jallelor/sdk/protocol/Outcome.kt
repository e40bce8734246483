package com.jallelor.sdk.protocol

sealed interface Outcome {
    // The leading id is accepted but not kept.
    class PayloadResult(id: Int, val payload: Value, val code: Int) : Outcome

    /**
     * None of these variants are data classes, so equality is by reference. EmptyOutcome is the
     * one shared instance.
     */
    object EmptyOutcome : Outcome

    class UserFeedback(val status: Int, val retryable: Boolean, val userFeedbackCode: String) : Outcome

    class StatusCode(val code: Int) : Outcome

    class ErrorCode2(val internalCode: String) : Outcome
}
