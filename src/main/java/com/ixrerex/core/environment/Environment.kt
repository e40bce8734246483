package com.ixrerex.core.environment

import android.content.Context
import com.ixrerex.commons.log.Log
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Files the scan engines read. extractFile copies an asset of the app into the engine's folder
 * and keeps it only when its SHA-256 matches the expected value; a copy already in place with the
 * right hash is reused.
 */
object Environment {

    @JvmStatic
    fun getDataDirectory(context: Context): File = File(context.filesDir, "ixrerex").apply { mkdirs() }

    @JvmStatic
    fun directoryFor(context: Context, environment: Class<*>): File =
        File(getDataDirectory(context), environment.simpleName).apply { mkdirs() }

    /** The extracted file, or null when the asset is missing or its hash does not match. */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun extractFile(context: Context, environment: Class<*>, assetPath: String, sha256: String, extension: String): File? {
        val target = File(directoryFor(context, environment), assetPath + extension)
        if (target.exists() && hashOf(target.readBytes()) == sha256) return target
        val bytes = try {
            context.assets.open(assetPath + extension).use { it.readBytes() }
        } catch (e: Exception) {
            Log.w("Environment", "Asset $assetPath$extension is not bundled")
            return null
        }
        if (hashOf(bytes) != sha256) {
            Log.w("Environment", "Asset $assetPath$extension does not match its hash")
            return null
        }
        target.parentFile?.mkdirs()
        target.writeBytes(bytes)
        return target
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun hashOf(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
