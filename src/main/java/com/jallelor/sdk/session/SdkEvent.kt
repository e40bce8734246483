package com.jallelor.sdk.session

import com.jallelor.sdk.core.exception.JalleLorException

/** What the scan screen tells the session. */
sealed class SdkEvent {
    /** The user left the screen (back or app switch); the scan is cancelled. */
    object Stopped : SdkEvent()

    /** The screen is finishing for good. */
    object Finishing : SdkEvent()

    class PermissionDenied(val exception: JalleLorException) : SdkEvent()
}
