package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * Serializable, so any field added here must be Serializable too.
 */
data class EarnBannerEntity(
    val backgroundImg: Int, //banner background
    val title: String, //banner title
    val subTitle: String, //banner subTitle
    val subBtnTitle: String, //banner btn text
) : Serializable
