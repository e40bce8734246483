package com.jallelor.sdk

import com.jallelor.sdk.crypto.PublicKey

/**
 * Types shared by the SDK's public interface.
 */
interface CommonApi {
    /**
     * A device key pair: the public half is handed out, the private half only signs.
     */
    interface KeyPair {
        val publicKey: PublicKey

        fun sign(data: ByteArray): ByteArray
    }
}
