package com.ixrerex.core.network

import com.ixrerex.commons.log.Log
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads one file to a target path, giving up after the timeout (ms). The file is written to a
 * temporary name and renamed when complete, so a broken download never looks like a good file.
 */
class DownloadTask(private val url: String, private val target: File, private val timeoutMillis: Int) {

    /** True when the file is in place afterwards. */
    fun run(): Boolean {
        val client = OkHttpClient.Builder()
            .callTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .build()
        val temp = File(target.parentFile, target.name + ".part")
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return false
                target.parentFile?.mkdirs()
                temp.outputStream().use { out -> response.body?.byteStream()?.copyTo(out) }
                temp.renameTo(target)
            }
        } catch (e: Exception) {
            Log.w("DownloadTask", "Download of $url failed", e)
            temp.delete()
            false
        }
    }

    /** Entry points of the work queued around a download. */
    class Callbacks {
        companion object {
            /** Runs the callback queued for after a download. */
            @JvmStatic
            fun runAfterDownload(callback: zd.ScanStepCallback) {
                callback.run()
            }
        }
    }
}
