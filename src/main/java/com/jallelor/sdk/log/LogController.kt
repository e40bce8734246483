package com.jallelor.sdk.log

import com.jallelor.sdk.session2.InternalRoot

/**
 * Setter for modifying the SDK log level
 */
object LogController {

    /**
     * Sets the level of the SDK's logger.
     *
     * @param logLevel level to set the logger to
     */
    fun setLogLevel(logLevel: Int) {
        // Does nothing if ui is null; the level is not applied then.
        InternalRoot.getUI()?.logger()?.setLevel(logLevel)
    }
}
