package ixrerex.core

/**
 * The public keys each data centre's server publishes for encrypting scan data to it, with their
 * key ids. They are not built in: the session start answer carries them, and until then they are
 * empty and nothing is encrypted to them.
 */
object AleKeys {
    @Volatile
    var ALE_KEY_ID_EU: String = ""
    @Volatile
    var ALE_PUBLIC_KEY_EU: String = ""
    @Volatile
    var ALE_KEY_ID_US: String = ""
    @Volatile
    var ALE_PUBLIC_KEY_US: String = ""
    @Volatile
    var ALE_KEY_ID_SG: String = ""
    @Volatile
    var ALE_PUBLIC_KEY_SG: String = ""

    /** Stores the key the server announced for a region ("eu", "us" or "sg"). */
    fun update(region: String, keyId: String, publicKey: String) {
        when (region.lowercase()) {
            "eu" -> { ALE_KEY_ID_EU = keyId; ALE_PUBLIC_KEY_EU = publicKey }
            "us" -> { ALE_KEY_ID_US = keyId; ALE_PUBLIC_KEY_US = publicKey }
            "sg" -> { ALE_KEY_ID_SG = keyId; ALE_PUBLIC_KEY_SG = publicKey }
        }
    }
}
