package io.garvotix.exchange.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One Parcelable announcement entry whose fields keep their snake_case names; only slug may be
 * null.
 */
@Parcelize
data class AnnouncementListBean(
    val announcement_type: Int,
    val id: String,
    val locale: String,
    val name: String,
    val published_at: String,
    val slug: String?
) : Parcelable
