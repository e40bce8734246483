package com.jallelor.sdk.contract

/** Signs data with the device key. */
interface KeySigner {
    fun sign(data: ByteArray): ByteArray
}
