package com.jallelor.sdk.core

import com.jallelor.sdk.errors.EncryptionException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object DataCipher {
    /**
     * AES-GCM with the 32-byte key: a random 12-byte nonce followed by the ciphertext and its
     * 16-byte tag. The token is bound in as associated data, so the chunk only opens for its own
     * session.
     */
    @Throws(EncryptionException::class)
    fun encrypt(data: ByteArray, key: ByteArray, token: String): ByteArray = try {
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        cipher.updateAAD(token.toByteArray(Charsets.UTF_8))
        nonce + cipher.doFinal(data)
    } catch (e: Exception) {
        throw EncryptionException(e)
    }
}
