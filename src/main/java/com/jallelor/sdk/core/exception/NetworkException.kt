package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * The network connection failed. The detail message, when given, is appended to the reason.
 */
class NetworkException(context: Context?, message: String?, cause: Throwable? = null) :
    JalleLorException(context, if (message.isNullOrEmpty()) "The network connection failed" else "The network connection failed: $message", cause) {

    constructor(context: Context?, cause: Throwable) : this(context, cause.message ?: cause.javaClass.simpleName, cause)
}
