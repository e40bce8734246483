package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The session's authorization: the token the host app got and the key images are sealed with. */
class AuthorizationModel(
    val token: String = "",
    val sessionKey: SessionKey = SessionKey.generate()
) : StaticModel {

    /**
     * A 256-bit AES key. Images stored on the device are sealed with it (AES-GCM, a random 12-byte
     * nonce first), so they cannot be read outside the session.
     */
    class SessionKey(private val key: ByteArray) {
        fun seal(data: ByteArray): ByteArray {
            val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            return nonce + cipher.doFinal(data)
        }

        fun open(sealed: ByteArray): ByteArray {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
            return cipher.doFinal(sealed, 12, sealed.size - 12)
        }

        companion object {
            fun generate(): SessionKey = SessionKey(ByteArray(32).also { SecureRandom().nextBytes(it) })
        }
    }
}
