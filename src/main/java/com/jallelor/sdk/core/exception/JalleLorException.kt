package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * Base of every error a scan can end with. reason is the text shown to the user; the context is
 * kept only for the duration of the constructor.
 */
abstract class JalleLorException(
    context: Context?,
    val reason: String,
    cause: Throwable? = null
) : Exception(reason, cause)
