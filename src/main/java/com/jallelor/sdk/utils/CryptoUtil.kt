/*
 * Hashes bytes with SHA-256, using a new digest on each call.
 */
package com.jallelor.sdk.utils

import java.security.MessageDigest

object CryptoUtil {
    fun sha256Hash(input: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(input)
}
