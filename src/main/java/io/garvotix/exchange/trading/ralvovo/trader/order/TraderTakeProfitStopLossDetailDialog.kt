/*
 * The dialog lists the stop entries of one TraderOrderEntity, passed as the "data" parcelable
 * argument, in a bottom sheet. The header's cancel-all action sends a cancel request through the
 * activity-scoped FuturesViewModel and sets cancelPending. The dialog observes tpslResult and
 * posts DismissDialogRunnable 300 ms after a successful result arrives while that flag is set.
 * Each row shows the take-profit and stop-loss trigger prices, the limit price and the size, and
 * attaches a per-item click listener.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.databinding.DialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.databinding.ItemDialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RecyclerViewLayoutManager
import app.loadstate.LoadResult

/**
 * 止盈/止损详情弹窗（跟单交易）
 */
class TraderTakeProfitStopLossDetailDialog : BaseMaxHeightBottomDialogFragment() {
    private lateinit var binding: DialogPartPositionTakeProfitStopLossBinding
    /**
     * Created on first use, in onViewCreated, and reused for the dialog's lifetime.
     */
    private val partPositionAdapter by lazy { PartPositionTPSLAdapter() }
    /**
     * Scoped to the activity, so the submit call and tpslResult are shared with other screens of
     * the same activity.
     */
    val futuresViewModel by lazy { ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java) }
    var orderEntity: TraderOrderEntity? = null
    /**
     * Set only after a cancel-all request, so a tpslResult from another caller, or one replayed on
     * observe, does not dismiss the dialog.
     */
    var cancelPending = false
    /**
     * Read once from the arguments on first access; it falls back to an empty string when the key
     * is absent.
     */
    val traderId: String by lazy {
        arguments?.getString("traderId") ?: ""
    }

    override fun getBottomConfig(): DialogBottomConfig? {
        return null
    }

    override fun getTopConfig(): DialogTopConfig? {
        return DialogTopConfig(
            HeaderActionConfig(getString(R.string.app_balance_future_stop_profit_loss)),
            null,
            HeaderActionConfig(getString(R.string.app_trade_cancel_all),
                R.style.NoInsetWQThemeOutLineButton, R.drawable.bg_x_secondary_radius4, {
                // With no order entity, the cancel-all tap sends nothing and leaves cancelPending
                // false.
                orderEntity?.run {
                    futuresViewModel.submitTpsl(symbol, null, null, "cancel",
                        null, "cancel", null, null,
                        positionMode, "Full", null, null,
                        if (positionId.isNullOrEmpty()) null else positionId,
                        true, traderId)
                    cancelPending = true
                }
            })
        )
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = DialogPartPositionTakeProfitStopLossBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so the entity is already set when the adapter gets its
        // list.
        orderEntity = arguments?.getParcelable("data")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Both conditions must hold: a failed result, or a success before cancel-all was pressed,
        // leaves the dialog open.
        futuresViewModel.tpslResult.observe(viewLifecycleOwner, FunctionObserver(26, { result: LoadResult<*> ->
            if (result.isSuccess && cancelPending) {
                binding.root.postDelayed(DismissDialogRunnable(this@TraderTakeProfitStopLossDetailDialog), 300)
            }
        }))
        binding.recyclerView.layoutManager = RecyclerViewLayoutManager(requireContext())
        binding.recyclerView.adapter = partPositionAdapter
        // The listener is assigned after the adapter is attached, so it is set before the rows are
        // bound from setList.
        partPositionAdapter.listener = TakeProfitStopLossClickListener(this)
        // With no entity the list stays empty.
        orderEntity?.let { partPositionAdapter.setList(it.posStopInfoList) }
    }

    /**
     * The adapter is an inner class so it can call the dialog's getString for the trigger labels.
     */
    inner class PartPositionTPSLAdapter : BaseBindingAdapter<PosStopInfoListEntity, ItemDialogPartPositionTakeProfitStopLossBinding>(ItemDialogPartPositionTakeProfitStopLossBinding::inflate) {
        var listener: TakeProfitStopLossClickListener? = null
        override fun convert(holder: VBViewHolder<ItemDialogPartPositionTakeProfitStopLossBinding>, item: PosStopInfoListEntity) {
            // A positive price shows the price followed by its trigger label. For example, "1850"
            // with the last-price trigger becomes "1850(<last price>)". Any other trigger,
            // including null, gets the mark-price label, and zero or less shows "--".
            if (DecimalUtil.getSafeDouble(item.takeProfitPrice) > 0) {
                holder.binding.takeProfitTriggerPriceText.text =
                    "${item.takeProfitPrice}(${if (TextUtils.equals(item.takeProfitTrigger, ConditionalOrderStopPriceType.LAST_PRICE.nameValue)) {
                        getString(R.string.app_trade_last_price)}
                        else {
                            getString(R.string.app_trade_mark_price)
                        }})"
            } else {
                holder.binding.takeProfitTriggerPriceText.text = "--"
            }

            // Stop loss follows the same rule as take profit: positive price plus trigger label,
            // otherwise "--".
            if (DecimalUtil.getSafeDouble(item.stopLossPrice) > 0) {
                holder.binding.stopLossTriggerPriceText.text =
                    "${item.stopLossPrice}(${if (TextUtils.equals(item.stopLossTrigger, ConditionalOrderStopPriceType.LAST_PRICE.nameValue)) {
                        getString(R.string.app_trade_last_price)
                    }
                    else {
                        getString(R.string.app_trade_mark_price)
                    }})"
            } else {
                holder.binding.stopLossTriggerPriceText.text = "--"
            }

            // An empty or zero limit price shows the market label. For example, "0" shows as
            // market and "1900" is shown unchanged.
            holder.binding.takeProfitCommissionPriceText.text =
                item.takeProfitLimitPx.takeIf { !it.isNullOrEmpty() && DecimalUtil.getSafeDouble(item.takeProfitLimitPx) != 0.0 } ?: context.getText(
                    R.string.app_trade_market)
            // Every row shows the whole-position label as its size, whatever the entry holds.
            holder.binding.sizeText.text = context.getString(R.string.app_futures_all_position)
            // The listener is replaced on every bind, so a recycled holder carries the item it
            // currently shows.
            holder.binding.cancelButton.setOnClickListener(OrderClickListener(0, this, item))
        }
    }
}
