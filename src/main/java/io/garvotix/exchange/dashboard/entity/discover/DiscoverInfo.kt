package io.garvotix.exchange.dashboard.entity.discover

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An article of the Discover feed: title, cover image, category, the slug of its page, when it
 * was published (ms) and its reading time in seconds.
 */
@Parcelize
data class DiscoverInfo(
    val title: String = "",
    val cover: String? = null,
    val slug: String = "",
    val category: Category = Category(),
    val publishTime: Long = 0L,
    val readTime: Long = 0L
) : Parcelable {

    /** Reading time in whole minutes, at least 1. */
    fun formatReadMin(): String = maxOf(1L, (readTime + 59) / 60).toString()

    /** The category of an article; name is also the path of its page. */
    @Parcelize
    data class Category(val name: String = "") : Parcelable
}
