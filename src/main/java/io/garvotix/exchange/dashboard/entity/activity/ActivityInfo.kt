/*
 * Serializable activity banner made of buttons, an image URL and a mutable title.
 */
package io.garvotix.exchange.dashboard.entity.activity

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ActivityInfo(
    val buttons: List<ActiveButton>,
    val imgUrl: String,
    var title: String
):Serializable {

    /**
     * Hashes only imgUrl and title, so changing title changes the hash.
     */
    override fun hashCode(): Int {
        return "${imgUrl?.hashCode()}${title?.hashCode()}".hashCode()
    }

    override fun toString(): String {
        return "ActivityInfo(buttons=$buttons, imgUrl='$imgUrl', title='$title')"
    }
}
