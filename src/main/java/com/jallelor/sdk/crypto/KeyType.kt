package com.jallelor.sdk.crypto

/**
 * Where the device signing key lives; value is the name sent to the scan server.
 */
enum class KeyType(val value: String) {
    UNSUPPORTED("unsupported"),
    SOFTWARE("software"),
    HARDWARE("hardware"),
    STRONGBOX("strongbox")
}
