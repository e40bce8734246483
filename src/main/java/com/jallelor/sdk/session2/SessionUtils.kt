/*
 * Formatting helpers: exception class name plus reason, and doubles rounded to two decimals.
 */
package com.jallelor.sdk.session2

import com.jallelor.sdk.core.exception.JalleLorException

internal fun JalleLorException.describe() = "Exception: " + this::class.java.simpleName + " " + reason

internal fun Double.formatTwoDecimals() = "%.2f".format(this)
