/*
 * Turns view model results into screen updates for the list fragment; type 0 handles list loads
 * and any other value handles finished deletes. A successful load replaces the adapter's data or
 * shows the empty state. A failed load shows a retryable error page while nothing is listed, and a
 * toast otherwise. A successful delete removes the matching rule in place from the data already
 * shown, using the fragment's pendingAlertId, which it then resets. A failed delete changes
 * nothing.
 */
package io.garvotix.exchange.kline.ui.pricenoti.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.kline.ui.pricenoti.DiffCallBack
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity
import app.loadstate.LoadResult
import toast.ToastUtil

class PriceNotificationObserver(val fragment: PriceNotificationCashAndMarginListFragment, val type: Int) : Observer<Any> {
    override fun onChanged(any: Any) {
        when (type) {
            0 -> {
                val any = any as LoadResult<*>
                if (any.isSuccess()) {
                    val its = any.data as BaseHttpResult<List<PriceNotificationEntity>>
                    // A null or empty result shows the empty state but leaves earlier adapter rows
                    // in place.
                    if (its.data?.isNotEmpty() == true) {
                        fragment.binding.emptyLayout.showContent()
                        fragment.mAdapter.setList(its.data)
                        fragment.mAdapter.notifyDataSetChanged()
                    } else {
                        fragment.binding.emptyLayout.showEmpty()
                    }
                } else if (any.isError()) {
                    val msg: String = any.errorMessage
                    // With rows already shown, the error is only toasted so the existing list
                    // stays visible.
                    if (fragment.mAdapter.data.isEmpty()) {
                        fragment.binding.emptyLayout.showError(any.errorCode, msg) {
                            fragment.requestList()
                        }
                    } else {
                        ToastUtil.show(msg)
                    }
                }
            }
            else -> {
                val any = any as LoadResult<*>
                if (any.isSuccess()) {
                    // The adapter's own list is cast to mutable and edited in place, so the
                    // removals below change the adapter's data directly.
                    val data1 = fragment.mAdapter.data as MutableList<PriceNotificationEntity>?
                    if (fragment.pendingAlertId != -1) {
                        // Locate the deleted alert rule: group index and index inside the group
                        var clickGp = -1
                        // Example: if pendingAlertId is 42 and matches the rule at index 3 of
                        // group 1, this gives clickGp 1 and clickChild 3. break leaves only the
                        // inner loop, so when the id occurs in several groups, the last match
                        // wins.
                        var clickChild = -1
                        for (index in data1!!.indices) {
                            val data = data1[index]
                            val immutableList = data.userCoinPriceAlertRuleInfo
                            // A group whose rule list is null throws NullPointerException here.
                            for (i in immutableList!!.indices) {
                                val list = immutableList[i]
                                val id = list?.id
                                if (id != null && id.toInt() == fragment.pendingAlertId) {
                                    clickGp = index
                                    clickChild = i
                                    break
                                }
                            }
                        }
                        // Reset before the early return below, so that a stale id can never match
                        // a later delete result.
                        fragment.pendingAlertId = -1
                        // A list reloaded meanwhile no longer holds the rule: it stays as shown.
                        if (clickGp == -1) return
                        val userCoinPriceAlertRuleInfo = data1[clickGp].userCoinPriceAlertRuleInfo
                        userCoinPriceAlertRuleInfo?.removeAt(clickChild)
                        // A group left with no rules is dropped, so no group without rules stays
                        // listed.
                        if (data1[clickGp].userCoinPriceAlertRuleInfo?.size == 0) {
                            data1.removeAt(clickGp)
                        }
                        val diffResult = DiffUtil.calculateDiff(DiffCallBack(data1, data1), true)
                        diffResult.dispatchUpdatesTo(fragment.mAdapter)
                        // The edited list is handed back to the adapter as its current data.
                        fragment.mAdapter.setList(data1)
                        // Deleting the last rule of the last group leaves nothing to list, so the
                        // empty state is shown.
                        if (data1.isEmpty()) {
                            fragment.binding.emptyLayout.showEmpty()
                        }
                    }
                } else if (any.isError()) {
                }
            }
        }
    }

}
