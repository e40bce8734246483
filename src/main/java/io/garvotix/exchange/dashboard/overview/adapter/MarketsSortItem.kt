/*
 * Holds a sort tag with its display name and is serializable for both kotlinx and Java.
 */
package io.garvotix.exchange.dashboard.overview.adapter

import kotlinx.serialization.Serializable

@Serializable
data class MarketsSortItem(val tag: MARKETS_SORT_TAG, val name: String) : java.io.Serializable
