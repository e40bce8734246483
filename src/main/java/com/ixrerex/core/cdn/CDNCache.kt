package com.ixrerex.core.cdn

import android.content.res.AssetManager
import com.ixrerex.core.network.DownloadTask
import ixrerex.core.BackhandDialogCompanion
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.util.concurrent.ExecutorService

/**
 * The model files of the scan: a file bundled with the app under assets/models/<path> is used as it
 * is; any other is downloaded from the API's cdn/ folder into the cache directory.
 */
class CDNCache : Serializable {
    @Transient
    var directory: File = File(System.getProperty("java.io.tmpdir") ?: "/tmp", "ixrerex_cdn")

    @Transient
    var assetManager: AssetManager? = null

    fun isAssetFile(path: String): Boolean = try {
        assetManager?.open("$ASSET_FOLDER/$path")?.use { true } ?: false
    } catch (e: Exception) {
        false
    }

    fun has(path: String): Boolean = isAssetFile(path) || File(directory, path).isFile

    /** The file's content, or null when it is neither bundled nor downloaded. */
    fun get(path: String): InputStream? {
        if (isAssetFile(path)) return assetManager?.open("$ASSET_FOLDER/$path")
        val file = File(directory, path)
        return if (file.isFile) file.inputStream() else null
    }

    fun remove(path: String) {
        File(directory, path).deleteRecursively()
    }

    /** Downloads name into path unless it is bundled or already there; waits up to timeout ms. */
    fun load(name: String, path: String, timeout: Int) {
        if (has(path)) return
        DownloadTask(BackhandDialogCompanion.baseUrl() + "cdn/" + name, File(directory, path), timeout).run()
    }

    companion object {
        private const val ASSET_FOLDER = "models"

        /** Removes a cached path; runs on a worker thread. */
        @JvmStatic
        fun removeCached(cache: CDNCache?, path: String?) {
            if (cache != null && path != null) cache.remove(path)
        }

        /** Ends the executor that ran the cache's downloads. */
        @JvmStatic
        fun shutdownExecutor(cache: CDNCache?, executor: ExecutorService?) {
            executor?.shutdown()
        }
    }
}
