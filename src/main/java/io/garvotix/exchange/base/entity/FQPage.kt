/*
 * Holds one page of items with its page number; page 1 counts as a refresh, and the next page is
 * one past the current.
 */
package io.garvotix.exchange.base.entity

class FQPage<T>(
    val page: Int,
    val pageSize: Int,
    val hasNext: Boolean,
    val data: List<T>
) {
    /**
     * 是否有下一页
     */
    fun hasMore() = hasNext

    /**
     * [nextPage] = [page] + 1
     */
    fun nextPage() = page + 1

    /**
     * 是否是刷新（首页）
     */
    fun isRefresh() = page == 1

}
