package com.jallelor.sdk.session3

import com.jallelor.sdk.core.DataCipher
import com.jallelor.sdk.errors.EncryptionException
import com.jallelor.sdk.keys.KeyPartAggregator
import com.jallelor.sdk.utils.CryptoUtil
import java.nio.charset.StandardCharsets

internal class DataHasher {

    private val hashes: ArrayList<ByteArray> = ArrayList()

    var position: Long = 0

    // Every chunk's hash is kept; a marked chunk is encrypted with a key derived from the token and all hashes so far
    @Throws(EncryptionException::class)
    fun applyKeyParts(data: ByteArray, addKeyPart: Boolean, token: String) : ByteArray {
        // The hash is recorded before any encryption, so the key also covers this chunk. Unmarked
        // chunks add to the list too.
        hashes.add(hashSha256(data))
        return if (addKeyPart) {
            DataCipher.encrypt(
                data,
                hashSha256(KeyPartAggregator.aggregate(token.toByteArray(StandardCharsets.UTF_8), hashes)),
                token
            )
        } else data
    }

    @Throws(EncryptionException::class)
    private fun hashSha256(input: ByteArray): ByteArray = try {
        CryptoUtil.sha256Hash(input)
    } catch (tr: Exception) {
        throw EncryptionException(tr)
    }
}
