/*
 * Parcelable pairing of an asset name with a Float percent.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TraderPreferenceEntity(
    val asset: String,
    val percent: Float,
) : Parcelable
