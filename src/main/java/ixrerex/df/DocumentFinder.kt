package ixrerex.df

import com.ixrerex.jvision.jvcorejava.swig.ImageSource

/** Looks for a document in a camera frame and reports what it found to the handler. */
interface DocumentFinder {
    fun find(image: ImageSource, handler: DocumentFinderHandler)
}
