/*
 * Handles clicks on TraderProfitActivity views, and the action code fixed for each instance
 * decides what happens. 0 closes the activity, 1 and 2 show explanatory tooltips, and 3 opens
 * TraderProfitDetailActivity. Any other code shows a futures tooltip with appended text. Each
 * tooltip is a ToolTipsDialogFragment with a title and one TipItem whose heading is empty.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.content.Intent
import android.view.View
import com.ascendex.exchange.R
import dialog.listeners.TipItem
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ralvovo.trader.profit.detail.TraderProfitDetailActivity

class TraderProfitClickListener(private val activity: TraderProfitActivity,private val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->activity.finish()
            1->{ //总收益
                // The "(USDT)" suffix is cut from the resource text so the tooltip title shows
                // only the label.
                val txt:String = activity.getString(R.string.cp_trader_total_usdt).replace("(USDT)","")
                val tips = ToolTipsDialogFragment(txt,arrayListOf(TipItem("",activity.getString(R.string.cp_trader_total_tips))))
                tips.show(activity.supportFragmentManager,"tp_ls1")
            }
            2->{
                // The resource takes one format argument, and the empty string fills it so the
                // title carries no number.
                val txt:String = activity.getString(R.string.cp_trader_profit_ror,"")
                val tips = ToolTipsDialogFragment(txt,arrayListOf(TipItem("",activity.getString(R.string.cp_trade_profit_tips))))
                tips.show(activity.supportFragmentManager,"tp_ls")
            }
            3->{ //跳历史收益详情

                // Unlike the history item click, this passes no "date" extra.
                activity.startActivity(Intent(activity, TraderProfitDetailActivity::class.java))
            }
            else->{
                val tips =  ToolTipsDialogFragment(
                    activity.getString(R.string.cp_futures_list_title),
                    arrayListOf(TipItem("",activity.getString(R.string.cp_trader_futures_tips)))
                )
                // Only this branch sets concatTextSupplier, so only the futures tooltip gets the
                // text that TraderProfitTextAppender builds.
                tips.concatTextSupplier = TraderProfitTextAppender(activity)
                tips.show(activity.supportFragmentManager,"tp_ls2")
            }
        }

    }
}
