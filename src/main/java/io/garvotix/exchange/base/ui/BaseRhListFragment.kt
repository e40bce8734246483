/*
 * Turns load results into list UI state for fragments that show a list in a SmartRefreshLayout
 * with an EmptyLayout. The two companion helpers handle paged results: the result's flag marks a
 * refresh that replaces the adapter's data or a load-more that appends to it, and load-more is
 * enabled from hasMore. applyListState handles a single unpaged list and only ever finishes a
 * refresh. In all three, an error shows the full error view only when the adapter holds nothing,
 * so rows already on screen stay visible.
 */
package io.garvotix.exchange.base.ui

import android.app.Activity
import com.ascendex.exchange.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.entity.P2pPageV2
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.dashboard.p2p.adapter.P2pAdvAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.widget.EmptyLayout
import app.loadstate.FlagResult
import app.loadstate.LoadResult
import toast.ToastUtils

abstract class BaseRhListFragment : BaseFragment() {

    companion object {
        const val ZERO_VALUE = 0
        /**
         * The fragment is passed in because this is a companion function; it supplies isResumed,
         * the activity and the overridable empty view.
         */
        fun <T> applyPageState(
            fragment: BaseRhListFragment,
            adapter: BaseBindingAdapter<T, *>,
            emptyLayout: EmptyLayout,
            refreshLayout: SmartRefreshLayout,
            loadResult: FlagResult<RhPageResult<T>>
        ) {
            val isEmptyAdapter = adapter.data.isEmpty() == true
            // 对Loading状态处理也进行封装
            if (loadResult.isLoading() && isEmptyAdapter) {
                emptyLayout.showLoading()
            }
            val flag = loadResult.flag
            if (loadResult.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                val resultData = loadResult.data as RhPageResult<T>
                val dataList = resultData.data
                // True replaces the list, as for a first page or pull-to-refresh; false appends
                // the next page.
                if (flag) {
                    // A null or empty first page clears the adapter before the empty view is
                    // shown, so rows from an earlier load are dropped.
                    if (dataList.isNullOrEmpty()) {
                        adapter.setNewInstance(mutableListOf())
                        fragment.showEmptyView(emptyLayout)
                    } else {
                        adapter.setNewInstance(dataList.toMutableList())
                        emptyLayout.showContent()
                    }
                    // 下拉刷新,完成下拉刷新
                    refreshLayout.finishRefresh(true)
                } else {
                    // A null page appends nothing but still ends the load-more as successful.
                    dataList?.let { adapter.addData(it) }
                    refreshLayout.finishLoadMore(true)
                }
                // 是否启用加载更多
                refreshLayout.setEnableLoadMore(resultData.hasMore())
                if (!resultData.hasMore()) {
                } else {
                }
            } else if (loadResult.isError()) {
                val viewEmpty = adapter.data.isEmpty()
                val errorMessage = loadResult.errorMessage
                // The error view would cover rows already shown, so only an empty list gets it,
                // and its action cancels and finishes the host activity.
                if (viewEmpty) {
                    emptyLayout.showError(
                        loadResult.errorCode,
                        errorMessage
                    ) {
                        fragment.activity?.setResult(Activity.RESULT_CANCELED)
                        fragment.activity?.finish()
                    }
                } else if (fragment.isResumed) {
                    // 只有当前可视界面才弹出Toast
                    ToastUtils.showShort(errorMessage)
                }
                // The same flag picks which indicator to stop, so a failed load-more does not
                // leave the footer running.
                if (flag) {
                    refreshLayout.finishRefresh(false)
                } else {
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
        
        /**
         * Same flow as applyPageState for P2P advertisement pages, which arrive as P2pPageV2
         * instead of RhPageResult and feed a P2pAdvAdapter.
         */
        fun applyP2pPageState(
            fragment: BaseRhListFragment,
            adapter: P2pAdvAdapter,
            emptyLayout: EmptyLayout,
            refreshLayout: SmartRefreshLayout,
            loadResult: FlagResult<P2pPageV2<io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity>>
        ) {
            val isEmptyAdapter = adapter.data.isEmpty() == true
            // 对Loading状态处理也进行封装
            if (loadResult.isLoading() && isEmptyAdapter) {
                emptyLayout.showLoading()
            }
            val flag = loadResult.flag
            if (loadResult.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                val resultData = loadResult.data as P2pPageV2<io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity>
                val dataList = resultData.data
                if (flag) {
                    if (dataList.isNullOrEmpty()) {
                        adapter.setNewInstance(mutableListOf())
                        fragment.showEmptyView(emptyLayout)
                    } else {
                        adapter.setNewInstance(dataList.toMutableList())
                        emptyLayout.showContent()
                    }
                    // 下拉刷新,完成下拉刷新
                    refreshLayout.finishRefresh(true)
                } else {
                    dataList?.let { adapter.addData(it) }
                    refreshLayout.finishLoadMore(true)
                }
                // 是否启用加载更多
                refreshLayout.setEnableLoadMore(resultData.hasMore())
                if (!resultData.hasMore()) {
                } else {
                }
            } else if (loadResult.isError()) {
                val viewEmpty = adapter.data.isEmpty()
                val errorMessage = loadResult.errorMessage
                if (viewEmpty) {
                    emptyLayout.showError(
                        loadResult.errorCode,
                        errorMessage
                    ) {
                        fragment.activity?.setResult(Activity.RESULT_CANCELED)
                        fragment.activity?.finish()
                    }
                } else if (fragment.isResumed) {
                    // 只有当前可视界面才弹出Toast
                    ToastUtils.showShort(errorMessage)
                }
                if (flag) {
                    refreshLayout.finishRefresh(false)
                } else {
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    /**
     * Handles a whole list with no paging; flag only gates the loading view, which appears only
     * when flag is exactly true, so a null or false flag skips it.
     */
    fun <T> applyListState(
        adapter: BaseBindingAdapter<T, *>,
        emptyLayout: EmptyLayout,
        refreshLayout: SmartRefreshLayout,
        loadResult: LoadResult<List<T>>,
        flag: Boolean?
    ) {
        val isEmptyAdapter = adapter.data.isEmpty()
        // 对Loading状态处理也进行封装
        if (loadResult.isLoading() && isEmptyAdapter && flag == true) {
            emptyLayout.showLoading()
        }
        if (loadResult.isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            val dataList = (loadResult.data as List<T>?).orEmpty()
            if (dataList.isEmpty()) {
                showEmptyView(emptyLayout)
                adapter.setNewInstance(mutableListOf())
            } else {
                adapter.setNewInstance(dataList.toMutableList())
                emptyLayout.showContent()
            }
            // 下拉刷新,完成下拉刷新
            refreshLayout.finishRefresh(true)
        } else if (loadResult.isError()) {
            val viewEmpty = adapter.data.isEmpty()
            val errorMessage = loadResult.errorMessage
            if (viewEmpty) {
                emptyLayout.showError(
                    loadResult.errorCode, errorMessage
                ) {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                }
            } else {
                // Unlike the paged helpers, this toast is shown even when the fragment is not
                // resumed.
                ToastUtils.showShort(errorMessage)
            }
            // Only the refresh is finished, since an unpaged list has no load-more to end.
            refreshLayout.finishRefresh(false)
        }
    }

    /**
     * Default empty state with the empty-order image and the no-result text; override it for a
     * different picture or message.
     */
    open fun showEmptyView(emptyLayout: EmptyLayout) {
        emptyLayout.showEmpty(
            R.mipmap.img_empty_order,
            getString(R.string.app_no_result)
        )
    }

    abstract fun onRefreshEnabledChanged(enabled: Boolean)
}
