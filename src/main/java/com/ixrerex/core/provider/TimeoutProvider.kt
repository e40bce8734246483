package com.ixrerex.core.provider

/** Network timeouts of the scan, in ms; cdn is the model download timeout. */
interface TimeoutProvider {
    val cdn: Int
}
