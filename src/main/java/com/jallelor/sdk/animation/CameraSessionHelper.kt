package com.jallelor.sdk.animation

/**
 * Uses the runtime class, so a subclass reports its own name.
 */
internal fun Any.simpleClassName() = this::class.java.simpleName
