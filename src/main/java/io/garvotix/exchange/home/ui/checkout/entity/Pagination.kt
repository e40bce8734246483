package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

//分页
data class Pagination(
    val hasNext: Boolean,
    val page: Int,
    val pageSize: Int,
    // Number of items over all pages
    val total: Int = 0
) : Serializable
