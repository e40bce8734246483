/*
 * A Parcelable base asset with code, display name and logo URL, parceled via @Parcelize.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseAsset(
    val asset: String,
    val assetName: String,
    val logoUrl: String,
) : Parcelable
