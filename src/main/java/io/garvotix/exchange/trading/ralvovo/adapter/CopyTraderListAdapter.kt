/*
 * Binds trader rows from TraderInfo: text fields, follow controls chosen by isTrader and follow
 * state, a count column chosen by sort, and a profit chart. Each chart is drawn by a coroutine on
 * the main thread. The draw is delayed by how many earlier draws are still pending, and chartJobs
 * tracks one job per holder so that rebinding a holder cancels its old draw. isTrader and sort are
 * mutable and are read only in convert, so a change shows only in rows bound after it.
 */
package io.garvotix.exchange.trading.ralvovo.adapter

import android.view.View

import com.ascendex.exchange.R

import io.garvotix.exchange.databinding.ItemTraderInfoBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo
import io.garvotix.exchange.trading.ralvovo.helper.CpTraderSort
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString

import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CopyTraderListAdapter(
    var isTrader: Boolean,
    var sort: CpTraderSort
) : BaseBindingAdapter<TraderInfo, ItemTraderInfoBinding>(ItemTraderInfoBinding::inflate) {

    /**
     * SupervisorJob keeps one failed chart job from cancelling the other jobs in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Weak keys let entries for discarded holders drop out; finished jobs stay in the map but are
     * not counted as active.
     */
    private val chartJobs = WeakHashMap<VBViewHolder<ItemTraderInfoBinding>, Job>()

    override fun convert(holder: VBViewHolder<ItemTraderInfoBinding>, item: TraderInfo) {
        holder.binding.run {
            // Zero or positive profit is green and only a negative rate is red; the same color is
            // passed to the chart.
            val textColor = context.getColor(if (item.profitRate < 0) R.color.theme_red else R.color.theme_green)
            tvName.text = item.nowNickName
            tvSing.text = if (item.sign.isNullOrEmpty()) context.getString(R.string.cp_trader_def_sign) else item.sign
            tvFollowCount.buildSpannableString {
                addText(item.followers.toString()) {
                    setColor(context.getColor(R.color.theme_color))
                    setBold()
                }
                // For 12 followers and a limit of 50 this reads 12/50, with the 12 bold in the
                // theme color.
                addText("/${item.maxFollowers}")
            }
            tvRor.run {
                text = DecimalUtil.formatPercentValue(item.profitRate)
                setTextColor(textColor)
            }
            tvTotalRor.text = DecimalUtil.formatPercentValue(item.winRate)
            tvTotalPnl.text = "$" + DecimalUtil.beautifulDouble(item.totalProfit, 2)
            tvTotalTraderAccountValue.text = "$" + DecimalUtil.beautifulDouble(item.totalTraderFollowerAccountValue, 2)

            val llStatusHot = this.llStatusHot
            val llWaiting = this.llWaiting
            val mbtStatusFollowing = this.mbtStatusFollowing
            val mbtNormal = this.mbtNormal

            // Rows for non-traders show one of four states: following, waiting, full or normal.
            if (!isTrader) {
                UIUtils.makeGone(llStatusHot)
                UIUtils.makeGone(llWaiting)

                if (item.followStatus == 1) {
                    // 已经关注了
                    UIUtils.makeVisibility(mbtStatusFollowing)
                    UIUtils.makeGone(mbtNormal)
                } else {
                    // 未关注
                    if (item.followers >= item.maxFollowers && item.maxFollowers > 0) {
                        // A remindSubscribeStateFlag of 1 shows the waiting layout in place of the
                        // full badge.
                        if (item.remindSubscribeStateFlag == 1) UIUtils.makeVisibility(llWaiting).also {
                            UIUtils.makeGone(mbtStatusFollowing)
                            UIUtils.makeGone(mbtNormal)
                        } else {
                            // 跟单已经满了
                            UIUtils.makeVisibility(llStatusHot)
                        }
                        UIUtils.makeGone(mbtNormal)
                        UIUtils.makeGone(mbtStatusFollowing)
                    } else {
                        UIUtils.makeGone(mbtStatusFollowing)
                        UIUtils.makeGone(llWaiting)
                        UIUtils.makeVisibility(mbtNormal)
                    }
                }
            } else {
                mbtNormal.visibility = View.GONE
                mbtStatusFollowing.visibility = View.GONE
                llStatusHot.visibility = View.GONE
                llWaiting.visibility = View.GONE
            }

            // 总订单
            val tvTotalOrder = this.tvTotalOrder
            val tvTotalOrderTitle = this.tvTotalOrderTitle
            // Only TOTAL_ORDER shows order totals; every other sort shows the total follower count
            // under the copy-trader title.
            if (sort == CpTraderSort.TOTAL_ORDER) {
                tvTotalOrder.text = item.totalOrders.toString()
                tvTotalOrderTitle.text = context.getString(R.string.cp_trading_total_order)
            } else {
                tvTotalOrderTitle.text = context.getString(R.string.cp_trading_total_copy_trader)
                tvTotalOrder.text = item.totalFollowers.toString()
            }

            // Stagger the chart drawing by the number of charts still waiting
            chartJobs.remove(holder)?.cancel()
            val stagger = chartJobs.values.count { it.isActive } * 100L
            chartJobs[holder] = scope.launch {
                // With five charts still waiting, this one waits 500 ms.
                delay(stagger)
                // The chart receives a new mutable copy of the rates list.
                baselineview.setData(item.histProfitRates.toMutableList(), true, textColor)
            }
        }
    }

    init {
        // Registers these views so the adapter's child click listener receives their taps.
        addChildClickViewIds(
            R.id.iv_avatar,
            R.id.ll_status_hot,
            R.id.mbt_status_following,
            R.id.mbt_normal,
        )
    }

}
