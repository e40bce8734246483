package com.jallelor.sdk.animation

import kotlinx.coroutines.ensureActive

/**
 * Uses the runtime class, so a subclass reports its own name.
 */
internal fun Any.simpleClassName() = this::class.java.simpleName

/**
 * Log tags and scope checks shared by the camera session's components. Each tag is the simple
 * class name of what it is asked about, so log lines read as the component that wrote them.
 */
internal object CameraSessionHelper {
    fun logTag(any: Any): String = any.simpleClassName()

    fun tagFor(any: Any): String = any.simpleClassName()

    fun tag(any: Any): String = any.simpleClassName()

    fun notifyListener(any: Any): String = any.simpleClassName()

    fun notifyFrame(any: Any): String = any.simpleClassName()

    fun attach(any: Any): String = any.simpleClassName()

    fun onSensorProbe(any: Any): String = any.simpleClassName()

    fun logCoroutine(any: Any): String = any.simpleClassName()

    fun startSession(any: Any): String = any.simpleClassName()

    fun describe(any: Any): String = any.simpleClassName()

    /** Throws CancellationException when the scope has been cancelled. */
    fun requireActive(scope: kotlinx.coroutines.CoroutineScope): String {
        scope.coroutineContext.ensureActive()
        return scope.simpleClassName()
    }
}
