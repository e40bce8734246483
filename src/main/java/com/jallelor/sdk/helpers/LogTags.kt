package com.jallelor.sdk.helpers

/** The simple class name of the receiver, used as its log tag. */
internal fun Any.logTag(): String = javaClass.simpleName
