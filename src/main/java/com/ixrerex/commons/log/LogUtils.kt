package com.ixrerex.commons.log

import android.graphics.Bitmap
import java.io.File

/**
 * Debug dumps for verbose logging: text and images are written under a folder of the directory
 * set with setDumpDirectory; without one nothing is written.
 */
object LogUtils {
    @Volatile
    private var dumpDirectory: File? = null

    @JvmStatic
    fun setDumpDirectory(directory: File?) {
        dumpDirectory = directory
    }

    @JvmStatic
    fun logInfoInSubfolder(text: String, subfolder: String, fileName: String) {
        val dir = folder(subfolder) ?: return
        try {
            File(dir, fileName).writeText(text)
        } catch (e: Exception) {
            Log.w("LogUtils", e)
        }
    }

    @JvmStatic
    fun dumpImageInSubfolder(bitmap: Bitmap, subfolder: String, format: Bitmap.CompressFormat, quality: Int, prefix: String) {
        val dir = folder(subfolder) ?: return
        try {
            File(dir, "${prefix}_${System.currentTimeMillis()}.${format.name.lowercase()}").outputStream().use {
                bitmap.compress(format, quality, it)
            }
        } catch (e: Exception) {
            Log.w("LogUtils", e)
        }
    }

    private fun folder(name: String): File? = dumpDirectory?.let { File(it, name).apply { mkdirs() } }
}
