package io.garvotix.exchange.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable announcement payload for one locale; its list may be null.
 */
@Parcelize
data class AnnouncementEntity(
    val locale: String,
    val list: List<AnnouncementListBean>?
): Parcelable
