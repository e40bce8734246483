/*
 * Turns a file the user picked, given as a File or a descriptor, into a captured part: the bytes
 * are read whole, checked against the size limit, typed as PDF, PNG or JPEG, written into the
 * session folder and passed on as the part's image.
 */
package ixrerex.core

import android.os.ParcelFileDescriptor
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.core.Controller
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.views.IxrerexFileAttacher
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * A part supplied as a file the user picks instead of a camera scan. The file is copied into the
 * session's folder and becomes the part's image.
 */
class FileScanPart(
    controller: Controller,
    part: IxrerexCredentialPart
) : ScanPart(controller, ScanPartModel(part, ScanMode.FILE)) {

    /**
     * The limits the file picker is given; of these, accept checks only the size again.
     */
    fun getFileRequirements(): IxrerexFileAttacher.IxrerexFileRequirements =
        IxrerexFileAttacher.IxrerexFileRequirements(MIME_TYPES, MAX_FILE_SIZE, PDF_MAX_PAGES)

    @Throws(FileNotFoundException::class)
    fun setFile(file: File) {
        if (!file.exists()) throw FileNotFoundException(file.path)
        FileInputStream(file).use { accept(it.readBytes(), file.extension) }
    }

    fun setFileDescriptor(fileDescriptor: ParcelFileDescriptor) {
        // A descriptor has no file name, so the empty extension leaves the type to the first bytes
        // alone.
        ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor).use { accept(it.readBytes(), "") }
    }

    private fun accept(bytes: ByteArray, extension: String) {
        // MAX_FILE_SIZE is 10485760 bytes, so the message reads 10 MB; an oversized file fails the
        // part and nothing is written.
        if (bytes.size > MAX_FILE_SIZE) {
            fail(IllegalArgumentException("The file is larger than ${MAX_FILE_SIZE / (1024 * 1024)} MB"))
            return
        }
        // && binds tighter than ||, so either leading %PDF bytes or a pdf extension marks a PDF;
        // PDF is tested first below, so it wins over PNG.
        val isPdf = bytes.size > 4 && String(bytes, 0, 4, Charsets.US_ASCII) == "%PDF" || extension.equals("pdf", true)
        val isPng = bytes.size > 4 && bytes[0] == 0x89.toByte() && String(bytes, 1, 3, Charsets.US_ASCII) == "PNG" || extension.equals("png", true)
        // No extension: a part named FRONT gives front_ followed by the milliseconds.
        val target = File(controller.sessionDirectory, "${model.part.name.lowercase()}_${System.currentTimeMillis()}")
        controller.sealAndWrite(bytes, target)
        val image = ImageData().apply {
            path = target.absolutePath
            mimeType = if (isPdf) "application/pdf" else if (isPng) "image/png" else "image/jpeg"
            fileType = if (isPdf) "PDF" else if (isPng) "PNG" else "JPEG"
            timestamp = System.currentTimeMillis()
        }
        complete(image)
    }

    private companion object {
        val MIME_TYPES = listOf("image/jpeg", "image/png", "application/pdf")
        const val MAX_FILE_SIZE = 10 * 1024 * 1024
        const val PDF_MAX_PAGES = 4
    }
}
