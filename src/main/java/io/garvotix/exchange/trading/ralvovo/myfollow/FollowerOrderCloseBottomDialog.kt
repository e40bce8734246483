/*
 * Shows the details of one follower order in a bottom sheet and keeps its current price updated
 * from the futures position feed. The order is read from the "data" argument in onViewCreated,
 * which fills the side, symbol, leverage, unrealized PnL, average price and amount once. It then
 * attaches handleError to positionResult on the activity's FuturesViewModel and starts a position
 * load. Each successful result re-reads the last market price, so the price text follows later
 * position reloads while the sheet is open.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.media.CommonHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import app.cache.ConfigCacheRegistry
import app.click.ClickHandler
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowOrderCloseLayoutBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil

class FollowerOrderCloseBottomDialog : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogFollowOrderCloseLayoutBinding
    lateinit var futuresViewModel: FuturesViewModel
    /**
     * Stays null when the "data" argument is missing, in which case the header views keep their
     * layout defaults but the price observer is still attached.
     */
    var traderOrder: TraderOrderEntity? = null
    /**
     * Looked up by the order's symbol; when it is null, handleError formats the price with a scale
     * of 2.
     */
    var productFutures: ProductFutures? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFollowOrderCloseLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        futuresViewModel.positionResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderOrder = arguments?.getParcelable("data")
        traderOrder?.let {
            // The side decides both the label and its background, green for long and red for
            // short, in one branch.
            val typeStr = if (it.isLong) {
                getString(R.string.app_balance_future_long).also { _ ->
                    binding.typeText.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                }
            } else {
                getString(R.string.app_balance_future_short).also { _ ->
                    binding.typeText.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                }
            }
            binding.typeText.text = typeStr
            binding.symbolText.text = AppHelpers.getFuturesConfig().getDisplayName(it.symbol)

            productFutures =
                ConfigCacheRegistry.getFuturesProductCache().getProductFutures(it.symbol)
            // Built by plain concatenation, so leverage 10 shows the cross label followed by "
            // 10X".
            val leverage = getString(R.string.app_futures_cross) + " " + it.leverage + "X"
            binding.leverageText.text = leverage

            binding.unrealizedPnlText.text = BigDecimalUtils.stripZeros(it.unrealizedPnl)

            binding.avgPriceText.text = CommonHelpers.joinTwo(it.avgOpenPx, " USDT")

            // The absolute value is shown, so a short position's negative size appears as a
            // positive amount.
            binding.amountText.text = BigDecimalUtils.abs(it.position)
        }

        // Scoped to the activity rather than this dialog, so the same positionResult is shared
        // with the activity's other screens.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        futuresViewModel.positionResult.observe(viewLifecycleOwner, FunctionObserver(7, this::handleError))

        futuresViewModel.loadFuturesPosition(700L, true)

        binding.closePositionButton.setOnClickListener(ClickHandler(this, 7))
    }

    /**
     * Runs for every positionResult value. Only successful results refresh the
     * current price, and other results leave the last text in place.
     */
    private fun handleError(loadResult: LoadResult<*>) {
        if (loadResult.isSuccess) {
            // Falls back to "--" when the order's symbol is null or the market cache has no entry
            // for it.
            val lastPrice =
                MarketAllViewModel.getEntity(traderOrder?.symbol)?.c ?: "--"
            val priceStr = DecimalUtil.formatMarginValue(
                lastPrice, productFutures?.priceScale ?: 2, " USDT"
            )
            binding.currentPriceText.text = priceStr
        }
    }

    companion object
}
