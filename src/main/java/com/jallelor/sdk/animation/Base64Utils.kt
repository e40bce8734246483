/*
 * Base64 encoding and decoding with NO_WRAP in both directions.
 */
package com.jallelor.sdk.animation

import android.util.Base64

internal object Base64Utils {
    /** Standard Base64 without line breaks. */
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    /**
     * Invalid input throws.
     */
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
