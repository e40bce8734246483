package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * The scan options are not valid. The detail message, when given, is appended to the reason.
 */
class InvalidOptionsException(context: Context?, message: String?, cause: Throwable? = null) :
    JalleLorException(context, if (message.isNullOrEmpty()) "The scan options are not valid" else "The scan options are not valid: $message", cause) {

    constructor(context: Context?, cause: Throwable) : this(context, cause.message ?: cause.javaClass.simpleName, cause)
}
