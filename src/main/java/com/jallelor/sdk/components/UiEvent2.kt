package com.jallelor.sdk.components

/** A scan that the session can start and the host app can cancel. */
interface UiEvent2 {
    fun start()

    fun cancel()
}
