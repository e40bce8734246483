/*
 * Carries one page of items with its size, limit and neighbour-page flags.
 */
package io.garvotix.exchange.base.entity

class WPage<T>(
    val pageSize: Int,
    val limit: Int,
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val data: List<T>
) {
    /**
     * 是否有下一页
     */
    fun hasMore() = true
}
