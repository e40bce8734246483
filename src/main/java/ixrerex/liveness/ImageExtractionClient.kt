/*
 * Turns camera frames into ImageData records and writes the matching image files in the
 * background. extract fills in the record at once with path, size, MIME type and timestamp, then
 * queues the bitmap conversion and save on a thread pool. The returned record can therefore point
 * at a file that is not written yet, or that never will be if conversion fails. start and shutdown
 * own the pool, and extract starts it lazily when none exists.
 */
package ixrerex.liveness

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.CameraUtils
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.log.LogUtils
import com.ixrerex.core.environment.CpuInfo
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import com.ixrerex.sdk.enums.IxrerexCredentialPart

import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * mimeType and fileType are only copied onto each record and are not derived from compressFormat,
 * so a change to one needs matching changes to the others.
 */
class ImageExtractionClient<T : ImageData>(
    context: Context,
    private val type: Class<T>,
    private val sessionKey: AuthorizationModel.SessionKey,
    private val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.WEBP,
    private val quality: Int = 95,
    private val mimeType: String = "image/webp",
    private val fileType: String = "WEBP",
) : ImageExtractor<T> {
    private val dataDirectory: File = Environment.getDataDirectory(context)
    private var executor: ExecutorService? = null
    override fun extract(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metadata: Frame.MetaData,
        extractionArea: Rect
    ): T {
        ensureStarted()
        // The name comes from the frame timestamp, so a timestamp of 1234 gives tmp_1234, and two
        // frames with the same timestamp write to the same file.
        val file = File(dataDirectory, String.format(Locale.ENGLISH, "tmp_%d", metadata.timeStamp))
        // Class.newInstance needs T to have an accessible no-argument constructor.
        val imgData = type.newInstance()
        imgData.path = file.absolutePath
        imgData.size.width = imageSource.Width()
        imgData.size.height = imageSource.Height()
        imgData.mimeType = mimeType
        imgData.fileType = fileType
        imgData.timestamp = metadata.timeStamp
        executor?.submit {
            extractAndSave(
                imageSource,
                previewProperties,
                metadata,
                extractionArea,
                file
            )
        }
        return imgData
    }

    override fun start() {
        // Drops any running pool without waiting, so its queued saves are lost.
        shutdown(false)
        // Uses half the CPU count with a minimum of 2: eight CPUs give 4 threads, and three CPUs
        // give 1, which is raised to 2.
        val halfCpus = CpuInfo.getCpuCount() / 2
        executor = Executors.newFixedThreadPool(if (halfCpus < 2) 2 else halfCpus)
    }

    override fun shutdown(wait: Boolean) {
        // Without waiting, shutdownNow interrupts running saves and discards queued ones. With
        // waiting, queued saves get up to 20 seconds before they are forced to stop.
        if (!wait) {
            executor?.shutdownNow()
        } else {
            executor?.let {
                it.shutdown()
                try {
                    if (!it.awaitTermination(20, TimeUnit.SECONDS)) {
                        it.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    it.shutdownNow()
                    // Restores the interrupt flag that awaitTermination cleared, so the caller can
                    // still see it.
                    Thread.currentThread().interrupt()
                }
            }
        }
        // Clearing the field lets ensureStarted build a fresh pool on the next extract.
        executor = null
    }

    fun ensureStarted() {
        if (executor == null) {
            start()
        }
    }

    fun extractAndSave(
        imageSrc: ImageSource,
        previewProperties: PreviewProperties,
        metaData: Frame.MetaData,
        currentArea: Rect,
        outputFile: File
    ) {
        try {
            val bitmap = CameraUtils.getBitmap(imageSrc, previewProperties, metaData, currentArea)
                ?: return
            // Verbose logging also dumps a copy of each bitmap, prefixed with FACE and the file
            // name.
            if (Log.isLogEnabledForLevel(Log.LogLevel.VERBOSE)) {
                val imgPrefix = "${IxrerexCredentialPart.FACE}_${outputFile.name}"
                LogUtils.dumpImageInSubfolder(bitmap,
                    "LivenessExtractionClient",
                    compressFormat,
                    quality,
                    imgPrefix
                )
            }
            CameraUtils.saveBitmap(
                bitmap,
                outputFile,
                compressFormat,
                quality,
                sessionKey
            )
            // The recycle call is skipped if saveBitmap throws.
            bitmap.recycle()
        } catch (ex: Exception) {
            Log.printStackTrace(ex)
        } catch (ex: OutOfMemoryError) {
            Log.printStackTrace(ex)
            System.gc()
        }
    }
}
