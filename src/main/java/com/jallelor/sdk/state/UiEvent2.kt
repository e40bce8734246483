package com.jallelor.sdk.state

/** Whether the scan screen should show its scanning UI or close. */
sealed class UiEvent2 {
    object Show : UiEvent2()

    object Hide : UiEvent2()
}
