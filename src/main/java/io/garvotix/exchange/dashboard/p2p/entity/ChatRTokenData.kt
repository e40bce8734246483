/*
 * Parcelable pair of an rToken string and a Long userId.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatRTokenData(val rToken: String, val userId: Long) : Parcelable {
    /**
     * The output includes the rToken value itself.
     */
    override fun toString(): String {
        return "ChatRTokenData(rToken=$rToken, userId=$userId)"
    }


}
