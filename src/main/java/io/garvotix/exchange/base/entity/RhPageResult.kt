/*
 * Wraps a page of a response with its status code and message, and answers paging questions from
 * the optional pagination, falling back to defaults when it is null.
 */
package io.garvotix.exchange.base.entity

import io.garvotix.exchange.home.ui.checkout.entity.Pagination

class RhPageResult<T>(
    val pagination: Pagination?,
    val code: Int,
    val message: String?,
    val data: List<T>? = mutableListOf()
) {
    fun hasMore(): Boolean {
        val result = pagination?.run {
            hasNext
        } ?: ((data?.size ?: 0) >= (pagination?.pageSize ?: 20))
        return result
    }

    fun isSuccess() = code == 0

    fun nextPage() = (pagination?.page ?: 1) + 1

    fun isRefresh() = pagination?.let { it.page == 1 } ?: true
}
