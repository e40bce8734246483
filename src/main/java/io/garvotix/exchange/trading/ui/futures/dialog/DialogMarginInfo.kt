/*
 * Shows a bottom sheet of the futures account's margin figures, either for the cross-margin pool
 * or for one isolated contract. onCreateView must run first, because it fetches the
 * activity-scoped FuturesViewModel that the lazy marginTypes list and updateMarginInfo both read.
 * onViewCreated then picks selItem from the current symbol's position and fills the rows. Each
 * successful positionResult event redraws the rows for the same selItem and refreshes the
 * deduction values. popMenuManger turns marginTypes into a popup list whose clicks go through
 * SelectCallback.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.SelectCallback
import com.ascendex.exchange.R
import app.popup2.ItemClickRouter
import app.popup2.PopMenuManager
import app.popup2.PopupDismissListener
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogMarginInfoLayoutBinding
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.menu.PopMarginTypeAdapter
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.lockview.DensityUtil

class DialogMarginInfo : BaseBottomSheetDialogFragment() {
    companion object {}

    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so the dialog shares
     * position data with its host screen; any read before that throws.
     */
    lateinit var futuresViewModel: FuturesViewModel

    /**
     * Stays unset when the view model has no position at view creation, which is why the observer
     * checks isInitialized before using it.
     */
    lateinit var selItem: MarginItem

    /**
     * Missing arguments or a missing key give false; when true, the loss and open-position
     * deduction rows are hidden and the assets label is renamed.
     */
    val isRalvoVo: Boolean by lazy {
        arguments?.getBoolean("isRalvoVo") ?: false
    }

    /**
     * The cross entry always comes first, followed by one isolated entry per isolated contract
     * that holds a position. For example, BTC isolated with a position, ETH cross, and SOL
     * isolated with no position give [CROSSED, ISOLATED(BTC)]. Being lazy, it needs
     * futuresViewModel to be set already.
     */
    private val marginTypes by lazy {
        mutableListOf(MarginItem(MarginType.CROSSED, null)).apply {
            futuresViewModel.getPosition()?.contracts?.filter {
                it.marginTypeEnum == MarginType.ISOLATED && it.hasPos()
            }?.forEach { contracts ->
                add(MarginItem(MarginType.ISOLATED, contracts))
            }
        }
    }

    /**
     * Builds the margin-choice popup on first access, sharing the marginTypes list; the click
     * router and the dismiss listener both receive the manager and the value 3.
     */
    val popMenuManger by lazy {
        val manager = PopMenuManager(marginTypes)
        val context = requireContext()
        val callback = SelectCallback(this, 1)
        // The popup is built only once per manager
        if (manager.popupWindow == null) {
            manager.listener = callback
            val view = View.inflate(context, R.layout.pop_order_list_layout_v2, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
            manager.marginTypeAdapter = PopMarginTypeAdapter(manager.items)
            recyclerView.layoutManager = GridLayoutManager(context, 1)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = manager.marginTypeAdapter
            manager.marginTypeAdapter?.setOnItemChildClickListener(ItemClickRouter(callback, manager, 3))
            recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Fixed popup width of 208 dp, converted to pixels for this device; the height wraps
            // the list.
            val width = DensityUtil.dp2px(context, 208f)
            // The true argument makes the window focusable, so outside touches and the back key
            // can dismiss it.
            manager.popupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
            }
            manager.popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            view.setOnClickListener(PopupDismissListener(manager, 3))
        }
        manager.popupWindow!!
        manager
    }

    lateinit var binding: DialogMarginInfoLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMarginInfoLayoutBinding.inflate(inflater, container, false)
        futuresViewModel = ViewModelProvider(requireActivity()).get(
            FuturesViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isRalvoVo) {
            binding.vLine1.visibility = View.GONE
            binding.llLossDeduction.visibility = View.GONE
            binding.llOpenPositionDeduction.visibility = View.GONE
            binding.tvFuturesAssets.text = getString(R.string.copy_trading_assets)
        }

        // Every label gets its own MarginInfoClickListener with a distinct index from 1 to 10;
        // tvCrossIsolated later gets index 0.
        binding.mbtClose.setOnClickListener(
            MarginInfoClickListener(this, 1))
        binding.tvMarginRatio.setOnClickListener(
            MarginInfoClickListener(this, 2))
        binding.tvMaintenanceMargin.setOnClickListener(
            MarginInfoClickListener(this, 3))
        binding.tvCollateralBalance.setOnClickListener(
            MarginInfoClickListener(this, 4))
        binding.tvTotalCollateral.setOnClickListener(
            MarginInfoClickListener(this, 5))
        binding.tvPnL.setOnClickListener(
            MarginInfoClickListener(this, 6))
        binding.tvFuturesAssets.setOnClickListener(
            MarginInfoClickListener(this, 7))
        binding.tvLossDeduction.setOnClickListener(
            MarginInfoClickListener(this, 8))
        binding.tvReceiveLossDeduction.setOnClickListener(
            MarginInfoClickListener(this, 9))
        binding.tvOpenPositionDeduction.setOnClickListener(
            MarginInfoClickListener(this, 10))

        // Without a position, selItem and the rows are left for the positionResult observer.
        futuresViewModel.getPosition()?.let {
            val symbol = futuresViewModel.getCurrentSymbol()
            // With no open position on the current symbol, the first entry is taken; this is
            // always the cross item, so the fallback is never reached.
            if(!it.hasPos(symbol)){
                selItem = marginTypes.getOrNull(0)?:MarginItem(MarginType.CROSSED,null)
            } else {
                // Only a contract for this symbol that actually holds a position decides between
                // the isolated and cross views.
                val contracts = it.contracts.firstOrNull { it.symbol == symbol && it.hasPos() }
                if(contracts != null){
                    selItem = if(contracts.marginTypeEnum == MarginType.ISOLATED) {
                        // Picks the isolated entry in marginTypes for this symbol; the fallback builds
                        // an item from this contract when the list has none.
                        marginTypes.firstOrNull { item -> item.marginType == MarginType.ISOLATED && item.contracts?.symbol == symbol }?:MarginItem(MarginType.ISOLATED,contracts)
                    } else {
                        marginTypes.getOrNull(0)?:MarginItem(MarginType.CROSSED,null)
                    }
                }
            }

            updateMarginInfo(selItem)

            binding.tvCrossIsolated.text = selItem.getDisplayName(requireContext())
            binding.tvCrossIsolated.setOnClickListener(MarginInfoClickListener(this,0))
        }

        futuresViewModel.positionResult.observe(viewLifecycleOwner) { event ->
            if (event.isSuccess()) {
                // Redraws with the user's current choice rather than re-deriving it from the new
                // data.
                if (::selItem.isInitialized) {
                    updateMarginInfo(selItem)
                }
                val position = event.data as FuturesAllPosition?
                if (position?.hasLossDeductions() == true) {
                    val lossDeductions = position?.totalLossDeductions() ?: 0.0
                    binding.tvLossDeductionValue.text = DecimalUtil.beautifulDouble(lossDeductions, 2) + " USDT"
                    UIUtils.makeGone(binding.tvReceiveLossDeduction)
                    UIUtils.makeVisibility(binding.tvLossDeductionValue)
                } else {
                    UIUtils.makeVisibility(binding.tvReceiveLossDeduction)
                    UIUtils.makeGone(binding.tvLossDeductionValue)
                }
                binding.tvOpenPositionDeductionValue.text = DecimalUtil.beautifulDouble(position?.matchCoupon?.total, 2) + " USDT"
            }
        }

    }

    /**
     * Cross uses account-wide cross figures, while isolated uses the selected contract's own
     * maintenance margin and balance. An isolated item with no contract leaves those three rows
     * unchanged. PnL and total collateral are refreshed for both types.
     */
    fun updateMarginInfo(item:MarginItem) {
        futuresViewModel.getPosition()?.let { positionData ->
            if(item.marginType == MarginType.CROSSED){
                binding.tvMarginRatioValue.text = DecimalUtil.formatPercentValue(positionData.getCrossMarginRate())
                binding.tvMaintenanceMarginValue.text = DecimalUtil.beautifulDouble(positionData.getCrossTotalMaintenanceMargin(), 2) + " USDT"
                binding.tvCollateralBalanceValue.text = DecimalUtil.beautifulDouble(positionData.getCrossMarginBalance(), 2) + " USDT"
            } else {
                item.contracts?.let { contracts ->
                    binding.tvMarginRatioValue.text = DecimalUtil.formatPercentValue(positionData.getMaintenanceMarginRate(contracts))
                    binding.tvMaintenanceMarginValue.text = DecimalUtil.beautifulDouble(contracts.contractMaintenanceMargin, 2) + " USDT"
                    binding.tvCollateralBalanceValue.text = DecimalUtil.beautifulDouble(contracts.isolatedMarginBalance, 2) + " USDT"
                }
            }
            // All amounts are shown to 2 decimals with a USDT suffix.
            binding.tvPnLValue.text = DecimalUtil.beautifulDouble(positionData.getGroupPnlWithLastPrice(), 2) + " USDT"
            binding.tvTotalCollateralValue.text = DecimalUtil.beautifulDouble(positionData.getAccountTotalMargin(), 2) + " USDT"


        }

    }
}
