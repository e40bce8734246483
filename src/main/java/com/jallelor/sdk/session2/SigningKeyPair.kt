/*
 * Adapts a public key and a signing function into CommonApi.KeyPair, and sign forwards data to
 * that function.
 */
package com.jallelor.sdk.session2

import com.jallelor.sdk.CommonApi
import com.jallelor.sdk.crypto.PublicKey

internal class SigningKeyPair(
    override val publicKey: PublicKey,
    private val signAction: (ByteArray) -> ByteArray
) : CommonApi.KeyPair {
    override fun sign(data: ByteArray) = signAction(data)
}
