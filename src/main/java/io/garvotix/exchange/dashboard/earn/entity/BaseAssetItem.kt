/*
 * A Java-serializable base asset entry holding code, display name and logo URL as strings.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class BaseAssetItem(
    val asset: String,
    val assetName: String,
    val logoUrl: String,
) : Serializable
