/*
 * Turns a click into one of three actions on ContractsDetailActivity, chosen by kind. A kind of 0
 * opens a USDT transfer from cash to options, 1 validates the quantity field and submits a buy
 * order, and any other value opens the chart for contractId. The buy path reads the activity's
 * binding, totalCost, availableBalance and selected contract, and puts the result into
 * contratsViewModel.orderResult.
 */
package io.garvotix.exchange.trading.options.contracts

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

/**
 * Click listener for ContractsDetailActivity.
 *
 * Handles deposit, buy, and chart click events in a single unified listener.
 */
class ContractsDetailClickListener(
    val activity: ContractsDetailActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (kind) {
                ACTION_DEPOSIT -> TransferFundActivity.start(this, "USDT", TransferType.CASH_TO_OPTIONS)
                ACTION_BUY -> {
                    // Quantity must be positive, within the slider maximum, and affordable
                    val isValid = if (DecimalUtil.getSafeDouble(binding.etQuantity.text.toString()) <= 0.0) {
                        ToastUtils.showShort(getString(R.string.app_zalvara_input_right_num))
                        false
                    } else if (DecimalUtil.getSafeDouble(binding.etQuantity.text.toString()) > binding.seekBar.max) {
                        ToastUtils.showShort(getString(R.string.app_zalvara_input_right_num))
                        false
                    } else if (binding.etQuantity.text.toString().toIntOrNull() == null) {
                        ToastUtils.showShort(getString(R.string.app_zalvara_input_right_num))
                        false
                    } else if (DecimalUtil.getSafeDouble(totalCost) > availableBalance) {
                        ToastUtils.showShort(getString(R.string.conversion_not_enough))
                        false
                    } else {
                        true
                    }
                    if (isValid) {
                        // If no contract is loaded, the click ends here with no toast.
                        val contract = contratsViewModel.selectedContract.value?.data
                        if (contract != null) {
                            val viewModel = contratsViewModel
                            val id = contract.id
                            val price = contract.price
                            // toInt cannot throw here because the toIntOrNull check already passed
                            // for the same text.
                            val size = binding.etQuantity.text.toString().toInt()
                            val orderResult = viewModel.orderResult
                            // orderResult gets a new LoadResult before the request starts, and the
                            // view model's observer later writes the outcome into the same
                            // LiveData.
                            orderResult.value = LoadResult<Any>()
                            val params = HashMap<String, Any>()
                            params["instrument"] = id
                            params["price"] = price
                            params["size"] = size
                            OptionServiceHolder.getOptionService()
                                .buyOption(JsonRequestBody.createRequestBodyMap(params))
                                .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
                                .subscribe(viewModel.createObserver(orderResult))
                        }
                    }
                }
                else -> {
                    // Reached for every kind other than 0 and 1.
                    val intent = Intent(this, OptionChartActivity::class.java)
                    intent.putExtra("id", contractId)
                    startActivity(intent)
                }
            }
        }
    }

    private companion object {
        const val ACTION_DEPOSIT = 0
        const val ACTION_BUY = 1
    }
}
