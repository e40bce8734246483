/*
 * A Parcelable pairing of an asset, held in the field asest, with a string amount.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseAssetAmount(
    val asest: String,
    val amount: String,
) : Parcelable
