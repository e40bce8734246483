package com.jallelor.sdk.core

/** Points in the SDK that are counted for diagnostics. */
enum class DiagnosticCode {
    /** A frame was handed to the streaming session. */
    AND5
}
