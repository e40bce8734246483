package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * The camera could not be used. The detail message, when given, is appended to the reason.
 */
class CameraException(context: Context?, message: String?, cause: Throwable? = null) :
    JalleLorException(context, if (message.isNullOrEmpty()) "The camera could not be used" else "The camera could not be used: $message", cause) {

    constructor(context: Context?, cause: Throwable) : this(context, cause.message ?: cause.javaClass.simpleName, cause)
}
