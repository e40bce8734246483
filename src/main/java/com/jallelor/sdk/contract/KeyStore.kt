package com.jallelor.sdk.contract

import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.crypto.PublicKey

/** The device key: where it lives, its public half, and signing with it. */
interface KeyStore {
    val keyType: KeyType

    val publicKey: PublicKey

    fun sign(data: ByteArray): ByteArray
}
