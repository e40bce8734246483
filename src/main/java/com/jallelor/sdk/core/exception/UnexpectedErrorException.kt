package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * An unexpected error occurred. The detail message, when given, is appended to the reason.
 */
class UnexpectedErrorException(context: Context?, message: String?, cause: Throwable? = null) :
    JalleLorException(context, if (message.isNullOrEmpty()) "An unexpected error occurred" else "An unexpected error occurred: $message", cause) {

    constructor(context: Context?, cause: Throwable) : this(context, cause.message ?: cause.javaClass.simpleName, cause)
}
