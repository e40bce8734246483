/*
 * Serializable record of a discover item's image, title, links and last read time.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class EarnDiscoverEntity(
    val img: String,
    val title: String,
    val links: String,
    val lastReadTime: String
) : Serializable
