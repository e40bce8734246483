/*
 * Locates one encrypted file in a CDNCache under "type/name" and opens it as an AES-GCM decrypting
 * stream.
 */
package com.ixrerex.core.cdn

import com.ixrerex.ale.swig.AESGCMInputStream
import java.io.IOException
import java.io.Serializable

data class CDNEncryptedEntry(val name: String, val key: String, val iv: String, val type: String, private val cache: CDNCache) :
    Serializable {

    val isAssetFile: Boolean
        get() = cache.isAssetFile("$type/$name")

    @get:Throws(IOException::class)
    val stream: AESGCMInputStream?
        get() {
            val fileStream = cache.get("$type/$name")
            // Returns null, not an exception, when the cache has nothing at that path.
            return if (fileStream != null) {
                // Key and IV are the strings' UTF-8 bytes as they stand, not hex- or
                // Base64-decoded.
                val bKey = key.toByteArray()
                val bIv = iv.toByteArray()
                AESGCMInputStream(fileStream, bKey, bIv)
            } else {
                null
            }
        }
}
