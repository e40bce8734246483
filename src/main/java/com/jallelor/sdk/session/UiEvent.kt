package com.jallelor.sdk.session

/** What the session asks of the scan screen. */
sealed class UiEvent {
    /** The scan is over; close normally. */
    object CloseUi : UiEvent()

    /** The scan was cancelled or failed; close at once. */
    object AbortUi : UiEvent()

    object StartScanning : UiEvent()

    object StopScanning : UiEvent()

    override fun toString(): String = javaClass.simpleName
}
