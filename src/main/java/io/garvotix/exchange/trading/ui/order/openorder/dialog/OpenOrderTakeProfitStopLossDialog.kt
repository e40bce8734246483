/*
 * Read-only bottom sheet that shows the take-profit and stop-loss settings attached to one open
 * order. onCreateView inflates the binding, and onViewCreated then fills it from a
 * NowMyOrder.DataBean passed under the "data" argument. If that argument is missing or of another
 * type, the text views are left as inflated, but the confirm button still closes the sheet. Each
 * trigger price gets a last-price or mark-price label, and the take-profit limit price falls back
 * to the market label.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogOpenOrderTakeProfitStopLossLayoutBinding
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.utils.DecimalUtil

class OpenOrderTakeProfitStopLossDialog : BaseNoDragBottomSheetDialogFragment() {

    companion object {
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogOpenOrderTakeProfitStopLossLayoutBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = DialogOpenOrderTakeProfitStopLossLayoutBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val serializable = arguments?.getSerializable("data")
        val data = if (serializable is NowMyOrder.DataBean) {
            serializable as NowMyOrder.DataBean?
        } else null
        data?.also { bean ->
            run {
                // Compared ignoring case, so "last_price" and "LAST_PRICE" match alike; any other
                // value, null included, gets the mark-price label.
                val takeProfitPriceType = if (ConditionalOrderStopPriceType.LAST_PRICE.nameValue
                        .equals(bean.posTakeProfitTrigger, true))
                    getString(R.string.app_balance_future_price_last)
                else
                    getString(R.string.app_balance_future_price_mark)

                // A price that getSafeDouble reads as zero or less shows "--"; otherwise the raw
                // string is shown, e.g. "25000" with a last trigger gives "25000(<last label>)".
                binding.tvTakeProfitTriggerPrice.text =
                    if (DecimalUtil.getSafeDouble(bean.posTakeProfitPrice) > 0)
                        "${bean.posTakeProfitPrice}(${takeProfitPriceType})"
                    else
                        "--"

                val stopLossPriceType = if (ConditionalOrderStopPriceType.LAST_PRICE.nameValue
                        .equals(bean.posStopLossTrigger, true))
                    getString(R.string.app_balance_future_price_last)
                else
                    getString(R.string.app_balance_future_price_mark)

                binding.tvStopLossTriggerPrice.text =
                    if (DecimalUtil.getSafeDouble(bean.posStopLossPrice) > 0)
                        "${bean.posStopLossPrice}(${stopLossPriceType})"
                    else
                        "--"

                // A null, empty or zero limit price means the take-profit executes at market, so
                // the market label replaces the number.
                binding.tvTakeProfitCommissionPrice.text = if (
                    (bean.openTakeProfitLimitPx.isNullOrEmpty())
                    || DecimalUtil.getSafeDouble(bean.openTakeProfitLimitPx) == 0.0
                )
                    getString(R.string.app_trade_market)
                else
                    bean.openTakeProfitLimitPx
            }
        }
        // Confirm only closes the sheet; nothing is submitted.
        binding.mbtConfirm.setOnClickListener(DismissClickListener(this))
    }


}
