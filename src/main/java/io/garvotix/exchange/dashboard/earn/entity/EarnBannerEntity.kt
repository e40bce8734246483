package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * Serializable, so any field added here must be Serializable too.
 */
data class EarnBannerEntity(
    val icon: Int, //banner icon
    val title: String, //banner title
    val subTitle: String, //banner subTitle
    val btnText: String, //banner btn text
) : Serializable
