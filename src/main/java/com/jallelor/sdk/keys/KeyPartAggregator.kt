package com.jallelor.sdk.keys

import java.io.ByteArrayOutputStream

internal object KeyPartAggregator {
    /** The seed followed by every key part, in order. */
    fun aggregate(seed: ByteArray, parts: List<ByteArray>): ByteArray =
        ByteArrayOutputStream().use { out ->
            out.write(seed)
            parts.forEach { out.write(it) }
            out.toByteArray()
        }
}
