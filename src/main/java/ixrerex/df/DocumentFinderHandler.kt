package ixrerex.df

import android.graphics.Bitmap
import com.ixrerex.jvision.jvcorejava.swig.ImageSource

/**
 * Receives what a document finder ([DocumentFinder]) produces from camera frames. The static entry points
 * are the steps that the scan queues on its worker threads.
 */
open class DocumentFinderHandler {
    companion object {
        /** Hands a cropped document bitmap to the callback waiting for it. */
        @JvmStatic
        fun deliverBitmap(handler: DocumentFinderHandler, bitmap: Bitmap, callback: Function1<Any?, Any?>) {
            callback(bitmap)
        }

        /** Lets the finder look for a document in the frame and report to the handler. */
        @JvmStatic
        fun findDocument(finder: DocumentFinder, image: ImageSource, handler: DocumentFinderHandler) {
            finder.find(image, handler)
        }
    }
}
