package ixrerex.core

/**
 * A data centre's encryption key: its region, key id and public key. Built from values they are
 * fixed; built from sources they are read on every access.
 */
class AleKeyConfig(
    val regionKeys: AleRegionKeys,
    private val keyIdSource: () -> String,
    private val publicKeySource: () -> String
) {
    constructor(regionKeys: AleRegionKeys, keyId: String, publicKey: String) : this(regionKeys, { keyId }, { publicKey })

    val keyId: String
        get() = keyIdSource()

    val publicKey: String
        get() = publicKeySource()

    val isAvailable: Boolean
        get() = keyId.isNotEmpty() && publicKey.isNotEmpty()
}
