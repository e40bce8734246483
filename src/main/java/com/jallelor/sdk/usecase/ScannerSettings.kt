package com.jallelor.sdk.usecase

import com.jallelor.sdk.logging.IPLog

/**
 * Applies the scan's logging level when a use case is created: debug logging in debuggable
 * builds is left as the host app set it, otherwise warnings and above.
 */
internal class ScannerSettings(level: Int = IPLog.level) {
    init {
        IPLog.setLevel(level)
    }
}
