/*
 * Bottom sheet listing every partial-position take-profit/stop-loss entry of a Contracts object
 * read from the "data" argument in onCreate. Its header shows the entry count and a cancel-all
 * action, which sends a cancel through the activity-scoped FuturesViewModel and sets
 * cancelRequested. onViewCreated observes that view model's tpslResult, and once a cancel was
 * requested, a successful result schedules the dismissal 300 ms later. Rows are bound by the inner
 * adapter, and each row's cancel button is handed to OrderClickListener together with the row's
 * entity.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.databinding.DialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.databinding.ItemDialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.trader.order.OrderClickListener
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil

class PartPositionTakeProfitStopLossDetailDialog : BaseMaxHeightBottomDialogFragment() {
    private lateinit var binding: DialogPartPositionTakeProfitStopLossBinding

    override fun getTopConfig(): DialogTopConfig {
        // The action does nothing while contracts is null. Otherwise it passes the literal
        // "cancel" in two argument positions, with the contract's symbol, position mode side and
        // stop mode, and leaves the price arguments null.
        val cancelButtonConfig = HeaderActionConfig(getString(R.string.app_trade_cancel_all),
                com.ascendex.exchange.R.style.NoInsetWQThemeOutLineButton,
                R.drawable.bg_x_secondary_radius4,
                 {
                    contracts?.let {
                        futuresViewModel.submitTpsl(
                            it.symbol,
                            null,
                            null,
                            "cancel",
                            null,
                            "cancel",
                            null,
                            null,
                            it.positionModeSide,
                            it.posStopMode,
                            null,
                            null,
                            it.positionId?.takeIf { it.isNotEmpty() },
                            it.isFollowOrder || !traderId.isNullOrEmpty(),
                            traderId
                        )
                        // From here on, any successful tpslResult makes the observer in
                        // onViewCreated close the dialog.
                        cancelRequested = true
                    }
                })
        // For example, three entries give "<label>(3)"; a null contracts or a null list gives
        // "(0)".
        val subtitle =
            "${getString(R.string.app_balance_future_stop_profit_loss)}(${contracts?.posStopInfoList?.size ?: 0})"
        return DialogTopConfig(
            leftAction = HeaderActionConfig(subtitle),
            rightAction = cancelButtonConfig
        )
    }

    companion object {
    }

    private val partPositionAdapter: PartPositionTPSLAdapter by  lazy { PartPositionTPSLAdapter() }
    private var cancelRequested = false


    /**
     * Scoped to the activity, so other fragments in it share this instance and its tpslResult.
     * Lazy, so requireActivity runs only on first use, which must happen while the fragment is
     * attached.
     */
    val futuresViewModel by lazy {
        ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
    }

    /**
     * Null when the "traderId" argument is absent.
     */
    private val traderId by  lazy { arguments?.getString("traderId")}

    /** The copy-trading order the stops belong to, when opened for one. */
    val followOrderId: String?
        get() = traderId

    /** Set once a stop was cancelled from a row. */
    var isDataChanged = false

    override fun createContentView(flater: LayoutInflater): View {
        binding = DialogPartPositionTakeProfitStopLossBinding.inflate(flater)
        return binding.root
    }

    override fun getBottomConfig(): DialogBottomConfig? {
        return null
    }

    /**
     * Filled in onCreate; every read below is null-safe, so a missing argument yields an empty
     * list and a zero count.
     */
    var contracts: Contracts? = null

    /**
     * Any exception thrown while laying out rows is printed and swallowed, so the list keeps its
     * previous layout instead of crashing.
     */
    private class PartPositionDialogLayoutManager(context: Context?) :
        LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null instead of throwing when the argument is not a Contracts.
        contracts = arguments?.getSerializable("data") as? Contracts
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        // Tied to the view lifecycle, so the observer stops when the view is destroyed; failed
        // results are ignored.
        futuresViewModel.tpslResult.observe(viewLifecycleOwner)
        { result ->
            if (result.isSuccess){
                if(cancelRequested)
                    // Schedules a DismissDialogRunnable for this dialog 300 ms later on the root
                    // view's handler.
                    binding.root.postDelayed(DismissDialogRunnable(this), 300L)
            }
        }

        binding.recyclerView.layoutManager = PartPositionDialogLayoutManager(requireContext())
        binding.recyclerView.adapter = partPositionAdapter
        // A PartPositionTpslHolder wrapping this dialog is stored on the adapter as
        // cancelListener.
        partPositionAdapter.cancelListener = PartPositionTpslHolder(this)
        partPositionAdapter.setList(contracts?.posStopInfoList)
    }

    /**
     * Declared inner so that convert can read the dialog's contracts and call getString.
     */
    inner class PartPositionTPSLAdapter :
        BaseBindingAdapter<PosStopInfoListEntity, ItemDialogPartPositionTakeProfitStopLossBinding>(ItemDialogPartPositionTakeProfitStopLossBinding::inflate) {
        var cancelListener : PartPositionTpslHolder? =null

        override fun convert(
            holder: VBViewHolder<ItemDialogPartPositionTakeProfitStopLossBinding>,
            item: PosStopInfoListEntity
        ) {
            val data = item

            // Unlike the open-order dialog, the trigger type is matched case-sensitively here, and
            // a null trigger falls to the mark-price label.
            if (DecimalUtil.getSafeDouble(data.takeProfitPrice) > 0) {
                holder.binding.takeProfitTriggerPriceText.text =
                    "${data.takeProfitPrice}(${
                        if (TextUtils.equals(
                                data.takeProfitTrigger,
                                ConditionalOrderStopPriceType.LAST_PRICE.nameValue
                            )
                        )
                            getString(R.string.app_trade_last_price)
                        else
                            getString(R.string.app_trade_mark_price)
                    })"
            }
            else {
                holder.binding.takeProfitTriggerPriceText.text = "--"
            }
            if (DecimalUtil.getSafeDouble(data.stopLossPrice) > 0) {
                holder.binding.stopLossTriggerPriceText.text =
                    "${data.stopLossPrice}(${
                        (
                                if (TextUtils.equals(
                                        data.stopLossTrigger,
                                        ConditionalOrderStopPriceType.LAST_PRICE.nameValue
                                    )
                                )
                                    getString(R.string.app_trade_last_price)
                                else
                                    getString(R.string.app_trade_mark_price)
                                )
                    })"
            }
            else {
                holder.binding.stopLossTriggerPriceText.text = "--"
            }
            // A null, empty or zero limit price shows the market label instead of a number.
            holder.binding.takeProfitCommissionPriceText.text =
                if(data.takeProfitLimitPx.isNullOrEmpty() || DecimalUtil.getSafeDouble(data.takeProfitLimitPx)==0.0) context.getText(R.string.app_trade_market) else data.takeProfitLimitPx

            // In full stop mode the entry covers the whole position, so a fixed label is shown.
            // Otherwise the row's partialQty is shown after BigDecimalUtils.stripZeros.
            holder.binding.sizeText.text = if (contracts?.isFullStopMode == true)
                context.getString(R.string.app_futures_all_position )
                    else BigDecimalUtils.stripZeros(data.partialQty)


            // A new listener is created on every bind and receives the code 3, this adapter and
            // the row's entity.
            holder.binding.cancelButton.setOnClickListener(OrderClickListener(3,this,data))
        }
    }
}
