package com.jallelor.sdk.contract

import com.jallelor.sdk.core.exception.JalleLorException

/** What a scanner reports to the session. */
sealed class ScannerEventWrapper {
    class Error(val exception: JalleLorException) : ScannerEventWrapper() {
        override fun toString() = "Error(${exception.reason})"
    }
}
