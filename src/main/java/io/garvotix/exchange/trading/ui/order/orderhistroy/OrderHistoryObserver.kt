/*
 * Turns each LoadResult emitted for an order-history list into adapter, empty-layout and
 * refresh-layout updates, with one branch per fragment type chosen by id. Both branches follow the
 * same page flow. The fragment's page counter decides whether a success replaces the rows (page 1)
 * or appends them, and the counter is advanced only after rows are added, so the next request asks
 * for the following page. An error shows an error view with a retry listener only when the list
 * has no rows; otherwise the rows stay and only a pending load-more is closed. The cast at the top
 * of each branch throws if id and fragment type don't match.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import androidx.lifecycle.Observer
import com.ascendex.exchange.R
import app.http.error.ErrorMapper
import io.garvotix.exchange.base.ui.BaseFragment
import app.loadstate.LoadResult

/**
 * Applies paged order-history load results to a list screen:
 * id 0 serves [SpotOrderRecordFragment], any other id serves [TakeoverHistoryListFragment].
 */
class OrderHistoryObserver(private val f: BaseFragment, private val id: Int) : Observer<Any?> {
    /**
     * A null t, or any t that is not a LoadResult, makes the cast in the chosen branch throw.
     */
    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                f as SpotOrderRecordFragment
                (t as LoadResult<*>).let {
                    // Read before pageNo is incremented below, so isFirstOpt and isAdd describe
                    // the request that produced this result: pageNo 1 means a refresh, 2 or more
                    // means a load-more.
                    val isFirstOpt = f.pageNo == 1
                    if (it.isSuccess()) {
                        f.binding?.emptyLayout?.hideLoading()
                        // Unchecked cast of the payload to a list; a null payload makes this
                        // non-null cast throw.
                        val hasMore = it.data as List<Nothing>
                        val isAdd = isFirstOpt.not()
                        f.binding?.apply {
                            val isEmpty = f.adapter!!.data.isEmpty()
                            // When the list and the new page are both empty, the empty state is
                            // shown and pageNo is left unchanged, so a later load-more asks for
                            // the same page again.
                            if (isEmpty && hasMore.isEmpty()) emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
                            else {
                                // On page 1 the old rows are dropped first, so a refresh replaces
                                // the list instead of appending to it; an empty page 1 shows the
                                // empty state and returns before pageNo++ and the finish calls
                                // below.
                                if (f.pageNo == 1) {
                                    f.adapter!!.data.clear()
                                    if (hasMore.isEmpty()) {
                                        f.adapter!!.notifyDataSetChanged()
                                        emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
                                        refreshLayout.finishLoadMore(false)
                                        return@apply
                                    }
                                }
                                // Example: with pageNo 2, twenty rows are appended and pageNo
                                // becomes 3 for the next load-more.
                                f.adapter!!.data.addAll(hasMore)
                                f.adapter!!.notifyDataSetChanged()
                                f.pageNo++
                                if (isAdd.not()) {
                                    emptyLayout.hideLoading()
                                }
                            }
                            // Closes whichever gesture started the load: load-more when pageNo was
                            // above 1, pull-to-refresh otherwise.
                            if (isAdd) refreshLayout.finishLoadMore(true)
                            else refreshLayout.finishRefresh(true)
                        }
                    } else if (it.isError()) {
                        f.binding?.emptyLayout?.hideLoading()
                        val isAdd = isFirstOpt.not()
                        f.binding?.apply {
                            // The error view replaces the list only when it has no rows; when rows
                            // are present they stay visible and only a pending load-more is closed
                            // as failed.
                            if (f.adapter!!.data.isEmpty()) {
                                f.adapter!!.data.clear()
                                f.adapter!!.notifyDataSetChanged()
                                // Network failures get the network-error view and other failures
                                // the server message; the listener's last argument records which
                                // case (0 or 1), and both reuse the captured isFirstOpt.
                                if (ErrorMapper.isNetworkError(it.errorCode))
                                    emptyLayout.showNetworkError(OrderRecordClickListener(f, isFirstOpt, isAdd, 0))
                                else
                                    emptyLayout.showError(it.errorMessage, OrderRecordClickListener(f, isFirstOpt, isAdd, 1))
                                if (isFirstOpt) refreshLayout.finishRefresh(false)
                                else if (isAdd) refreshLayout.finishLoadMore(false)
                            } else if (isAdd) refreshLayout.finishLoadMore(false)
                        }
                    } else it.handleOther()
                }
            }

            else -> {
                // Same handling for TakeoverHistoryListFragment, which exposes page, adapter,
                // emptyLayout and refreshLayout directly instead of through a binding.
                f as TakeoverHistoryListFragment
                (t as LoadResult<*>).let {
                    val isFirstOpt = f.page == 1
                    if (it.isSuccess()) {
                        f.emptyLayout.hideLoading()
                        // Same flow as the spot branch, but data may be null here; the checks below
                        // treat null as empty.
                        val hasMore = it.data as List<Nothing>?
                        val isAdd = isFirstOpt.not()
                        f.apply {
                            if (adapter.data.isEmpty() && (hasMore.isNullOrEmpty())) emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
                            else {
                                if (f.page == 1) {
                                    adapter.data.clear()
                                    if (hasMore.isNullOrEmpty()) {
                                        adapter.notifyDataSetChanged()
                                        emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
                                        refreshLayout.finishLoadMore(false)
                                        return@apply
                                    }
                                }
                                // With page above 1, rows already shown and a null payload,
                                // orEmpty appends nothing but page still advances; for example,
                                // page 3 becomes 4.
                                adapter.data.addAll(hasMore.orEmpty())
                                adapter.notifyDataSetChanged()
                                page++
                                if (isAdd.not()) {
                                    emptyLayout.hideLoading()
                                }
                            }
                            if (isAdd) refreshLayout.finishLoadMore(true)
                            else refreshLayout.finishRefresh(true)
                        }
                    } else if (it.isError()) {
                        f.emptyLayout.hideLoading()
                        val isAdd = isFirstOpt.not()
                        f.apply {
                            if (adapter.data.isEmpty()) {
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                                if (ErrorMapper.isNetworkError(it.errorCode))
                                    emptyLayout.showNetworkError(TakeoverRetryClickListener(f, isFirstOpt, isAdd, 0))
                                else
                                    emptyLayout.showError(it.errorMessage, TakeoverRetryClickListener(f, isFirstOpt, isAdd, 1))
                                if (isFirstOpt) refreshLayout.finishRefresh(false)
                                else if (isAdd) refreshLayout.finishLoadMore(false)
                            } else if (isAdd) refreshLayout.finishLoadMore(false)
                        }
                    } else it.handleOther()
                }
            }
        }
    }
}

/** A result that is neither a success nor an error is still loading: the list keeps its rows. */
fun LoadResult<*>.handleOther() = Unit
