package com.jallelor.sdk.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Counts how often each diagnostic point was passed in this process. */
internal object Diagnostics {
    private val counts = ConcurrentHashMap<DiagnosticCode, AtomicInteger>()

    fun log(code: DiagnosticCode) {
        counts.getOrPut(code) { AtomicInteger() }.incrementAndGet()
    }

    fun count(code: DiagnosticCode): Int = counts[code]?.get() ?: 0
}
