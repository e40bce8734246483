/*
 * Handles the sell detail screen's buttons by action code. Code 0 opens a USDT transfer from cash
 * to options, code 1 validates the entered amount and submits a sell order, and any other code
 * opens the instrument's chart. The sell request's outcome reaches the screen through the view
 * model's sellResult, which is replaced before the call and handed to the observer.
 */
package io.garvotix.exchange.trading.options.position

import android.content.Intent
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.trading.options.chart.OptionChartActivity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.loadstate.LoadResult
import app.datetime.JsonRequestBody
import toast.ToastUtils

class PositionSellClickListener(
    private val activity: OptPositionSellDetailActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                TransferFundActivity.start(
                    activity,
                    "USDT",
                    TransferType.CASH_TO_OPTIONS
                )
            }
            1 -> {
                var sellable = true
                // The amount must be above 0 and no more than the seek bar's maximum. For example,
                // with a max of 5, both "0" and "6" show the same toast and stop here.
                if (DecimalUtil.getSafeDouble(activity.binding.etAmount.text.toString()) <= 0) {
                    sellable = false
                    ToastUtils.showShort(activity.getString(R.string.app_zalvara_input_right_num))
                } else if (DecimalUtil.getSafeDouble(activity.binding.etAmount.text.toString()) > activity.binding.seekBar.max) {
                    sellable = false
                    ToastUtils.showShort(activity.getString(R.string.app_zalvara_input_right_num))
                }
                if (!sellable) {
                    return
                }
                // The position to sell comes from the view model's cancelResult. Without loaded
                // data the click does nothing and shows no message.
                val result = activity.contractsViewModel.cancelResult.value
                val position = result?.data ?: return

                val viewModel = activity.contractsViewModel
                val id = position.id
                val price = position.instrument.price
                val size = activity.binding.etAmount.text.toString().toDouble()
                val sellResult = viewModel.sellResult
                // Puts a new LoadResult into sellResult before the request is sent, so it no
                // longer holds the previous outcome.
                sellResult.value = LoadResult()
                // The body carries the position id, the instrument price from the loaded position,
                // and the entered size as a double.
                val map = HashMap<String, Any>()
                map["position"] = id
                map["price"] = price
                map["size"] = size
                // The response passes through the options result transformer and is delivered to
                // an observer built around sellResult.
                OptionServiceHolder.getOptionService()
                    .sellOption(JsonRequestBody.createRequestBodyMap(map))
                    .compose(RxSchedulersHelper.ObsOptionsHttpResultWithMain())
                    .subscribe(viewModel.createObserver(sellResult))
            }
            else -> see()
        }
    }

    private fun see() {
        val p = Intent(activity, OptionChartActivity::class.java)
        // The chart screen gets the position's instrument id under the "id" extra.
        p.putExtra("id", activity.instrumentId)
        activity.startActivity(p)
    }
}
