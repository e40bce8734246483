package com.jallelor.sdk.util

import android.os.Handler
import android.os.Looper

/** The simple class name of the object, used as its log tag. */
internal fun logTag(any: Any): String = any.javaClass.simpleName

internal fun tagOf(any: Any): String = any.javaClass.simpleName

/** The string itself, or the default when it is null or empty. */
internal fun String?.orDefault(default: String?): String? = if (isNullOrEmpty()) default else this

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs the block on the main thread: at once when already there, else posted to it. */
internal fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
