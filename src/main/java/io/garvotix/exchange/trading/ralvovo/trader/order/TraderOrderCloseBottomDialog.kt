/*
 * Shows a bottom-sheet summary of one futures position before it is closed. The data comes from
 * the fragment arguments: either a TraderOrderEntity under "data" or a Contracts under "cons".
 * onCreateView inflates the binding and takes the activity-scoped FuturesViewModel. onViewCreated
 * then fills the same views in either branch, using the product config for the display name, price
 * scale and base asset, and the market cache for the last price. Each branch wires the close
 * button to a SharedClickListener with its own code and its entity.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.chad.library.adapter.base.SharedClickListener
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowOrderCloseLayoutBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil

class TraderOrderCloseBottomDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: DialogFollowOrderCloseLayoutBinding

    /**
     * Taken from the activity's ViewModelProvider, so this is the same instance as any other
     * caller in that activity gets.
     */
    lateinit var futuresViewModel: FuturesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogFollowOrderCloseLayoutBinding.inflate(inflater, container, false).let {
            binding = it

            futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
            binding.root
        }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the views keep their layout defaults and the close button has no
        // listener.
        arguments?.let {
            // When "data" is absent, the arguments must hold a Contracts under "cons", because the
            // cast in the else branch has no null check.
            if (it.containsKey("data")) {
                val data = it.getParcelable<TraderOrderEntity>("data")
                // If "data" is present but reads back as null, nothing is filled and the button
                // stays unwired.
                data?.let { order ->
                    val pos_: String
                    if (order.isLong) {
                        pos_ = getString(R.string.app_balance_future_long)
                        binding.typeText.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                    } else {
                        pos_ = getString(R.string.app_balance_future_short)
                        binding.typeText.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                    }
                    binding.typeText.setText(pos_)
                    binding.followTagText.setText(getString(R.string.cp_trading))
                    binding.leverageText.setText("${getString(R.string.app_futures_cross)} ${order.leverage}X")
                    val productFutures =
                        ConfigCacheRegistry.getFuturesProductCache().getProductFutures(order.symbol)
                    // Falls back to 4 decimal places when the symbol has no product config, and
                    // the raw symbol stands in for the display name.
                    val priceScale = productFutures?.priceScale ?: 4
                    binding.symbolText.setText(productFutures?.displayName ?: order.symbol)
                    // Unrealized PnL is always shown with 2 decimals, whatever the product's price
                    // scale.
                    binding.unrealizedPnlText.setText(DecimalUtil.beautifulDoubleHalfUp(order.unrealizedPnl, 2))
                    binding.avgPriceText.setText(
                        DecimalUtil.beautifulDoubleHalfUp(
                            order.avgOpenPx, priceScale
                        )
                    )
                    // Shows the c field of the cached market entity; when the symbol is not cached
                    // this is null, and a TextView shows null text as empty.
                    binding.currentPriceText.setText(
                        MarketAllViewModel.getEntity(order.symbol)?.c
                    )
                    // The minus sign is removed because typeText already shows the direction, so a
                    // position of "-0.5" displays as "0.5" followed by the base asset.
                    binding.amountText.setText("${order.position.replace("-", "")} ${productFutures?.baseAsset}")


                    // This path closes the copied order, while the Contracts path closes the
                    // contract.
                    binding.closePositionButton.setOnClickListener(SharedClickListener(28, this, order))

                }
            } else {
                val contracts = it.getSerializable("cons") as Contracts
                val pos_: String
                if (contracts.isLong) {
                    pos_ = getString(R.string.app_balance_future_long)
                    binding.typeText.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                } else {
                    pos_ = getString(R.string.app_balance_future_short)
                    binding.typeText.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                }
                binding.typeText.setText(pos_)
                // Compared ignoring case, so "CTTRADER" also gets the cp_trading tag; any other
                // value, including null, gets the follow-order tag.
                val tagText =
                    if ("ctTrader".equals(contracts.sot, true)) getString(R.string.cp_trading) else getString(
                        R.string.app_follow_order
                    )
                binding.followTagText.setText(tagText)
                // This branch uses realLeverage, while the order branch uses leverage.
                binding.leverageText.setText("${getString(R.string.app_futures_cross)} ${contracts.realLeverage}X")
                val productFutures =
                    ConfigCacheRegistry.getFuturesProductCache().getProductFutures(contracts.symbol)
                val priceScale = productFutures?.priceScale ?: 4
                binding.symbolText.setText(productFutures?.displayName ?: contracts.symbol)
                // PnL here comes from pnlWithLastPrice, while the order branch uses unrealizedPnl.
                binding.unrealizedPnlText.setText(DecimalUtil.beautifulDoubleHalfUp(contracts.pnlWithLastPrice, 2))
                binding.avgPriceText.setText(
                    DecimalUtil.beautifulDoubleHalfUp(
                        contracts.avgOpenPrice, priceScale
                    )
                )
                binding.currentPriceText.setText(
                    MarketAllViewModel.getEntity(contracts.symbol)?.c
                )
                binding.amountText.setText("${contracts.position.replace("-", "")} ${productFutures?.baseAsset}")


                // Code 29 sets this branch apart from the order branch's 28; the Contracts object
                // goes along with it.
                binding.closePositionButton.setOnClickListener(SharedClickListener(29, this, contracts))

            }

        }
    }

}
