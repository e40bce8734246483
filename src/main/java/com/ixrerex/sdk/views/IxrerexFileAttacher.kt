/*
 * Keeps the scan part that accepts files, forwards a file or descriptor to it and reports its file
 * requirements. Before attach, the setters return null and the requirements are an empty list with
 * zero limits.
 */
package com.ixrerex.sdk.views

import android.os.ParcelFileDescriptor
import com.ixrerex.sdk.scanpart.IxrerexScanPart
import coroutine.support.UnitValue
import java.io.File
import java.io.FileNotFoundException
import ixrerex.core.FileScanPart

class IxrerexFileAttacher {
    private var fileScanPart: FileScanPart? = null

    val requirements: IxrerexFileRequirements
        get() = fileScanPart?.getFileRequirements() ?: IxrerexFileRequirements(emptyList(), 0, 0)

    fun attach(scanPart: IxrerexScanPart) {
        if (scanPart.scanPart is FileScanPart) {
            // A scan part that does not accept files leaves any earlier one attached.
            fileScanPart = scanPart.scanPart as FileScanPart
        }
    }

    @Throws(FileNotFoundException::class)
    fun setFile(file: File): UnitValue? {
        // Returns UnitValue.instance once the file is handed over, or null when nothing is
        // attached.
        return fileScanPart?.let {
            it.setFile(file)
            UnitValue.instance
        }
    }

    fun setFileDescriptor(fileDescriptor: ParcelFileDescriptor): UnitValue? {
        return fileScanPart?.let {
            it.setFileDescriptor(fileDescriptor)
            UnitValue.instance
        }
    }

    data class IxrerexFileRequirements(
        val mimeTypes: List<String>,
        val maxFileSize: Int,
        val pdfMaxPages: Int
    )
}
