package com.ixrerex.commons.obfuscate

/**
 * Some texts of the scan are kept in an encoded form that this build does not decode: the bytes
 * are returned as UTF-8 text as they are, and the key is not applied.
 */
object StringDeobfuscator {
    @JvmStatic
    fun deobfuscate(data: ByteArray, key: Long): String = String(data, Charsets.UTF_8)
}
