/*
 * Parcelable record of an uploaded chat image's url and file name.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatImageUploadData(val url: String, val fileName: String) : Parcelable {

    /**
     * Produces the same format as the data-class default.
     */
    override fun toString(): String {
        return "ChatImageUploadData(url=$url, fileName=$fileName)"
    }
}
