/*
 * Lets the user switch the current futures symbol between crossed and isolated margin in a bottom
 * sheet. The starting margin type comes from the fragment arguments and presets the toggle. Every
 * successful positions result from the activity-scoped view model, and every toggle change, runs
 * updateMarginState. That method enables or blocks OK for the current symbol and shows a tip or
 * error card. OK records the chosen type in pendingMarginType, then hands the click to
 * CrossIsolatedClickListener.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChangeMarginCrossBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class DialogChangeCrossOrIsolated : BaseBottomSheetDialogFragment() {

    companion object {}

    lateinit var binding: DialogChangeMarginCrossBinding
    lateinit var marginType: MarginType
    lateinit var futuresViewModel: FuturesViewModel
    /**
     * Set only by the OK button, so it stays null until the first tap.
     */
    var pendingMarginType: MarginType? = null

    val isRalvoVo: Boolean?
        get() = arguments?.getBoolean("isRalvoVo")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The arguments must hold a MarginType under "marginType". If it is missing, the non-null
        // cast throws.
        marginType = arguments?.getSerializable("marginType") as MarginType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeMarginCrossBinding.inflate(inflater, container, false)
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setOnClickListener {
            UIUtils.makeGone(binding.tvTips)
        }
        // CROSSED presets the toggle with selectSide(false) and ISOLATED with selectSide(true).
        // Any other value leaves the toggle unchanged.
        when (marginType) {
            MarginType.CROSSED -> {
                binding.crossButtons.selectSide(false)
            }

            MarginType.ISOLATED -> {
                binding.crossButtons.selectSide(true)
            }

            else -> {}
        }
        binding.crossButtons.setOnCheckListener { isIsolated ->
            UIUtils.makeGone(binding.tvTips)
            // The cast requires the activity's FuturesViewModel to be a WsFuturesViewModel. The
            // lambda's isIsolated argument is unused, and the toggle state is read again instead.
            val latest = (futuresViewModel as WsFuturesViewModel).positionResult.value
            if (latest != null && latest.isSuccess()) {
                updateMarginState(latest.data, binding.crossButtons.isBuySelected())
            }
        }
        binding.okButton.setOnClickListener {
            UIUtils.makeVisibility(binding.tvTips)
            // isBuySelected() false maps to ISOLATED and true maps to CROSSED. The same flag is
            // what updateMarginState receives as isCrossed.
            pendingMarginType = if (!binding.crossButtons.isBuySelected()) {
                MarginType.ISOLATED
            } else {
                MarginType.CROSSED
            }
            // Sends the change; the positions observer below has checked it when the dialog opened.
            CrossIsolatedClickListener(this, 1).onClick(it)
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        (futuresViewModel as WsFuturesViewModel).positionResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // The positions result arrives through positionResult. Crossed is read from the toggle
                // at delivery time, not when OK was pressed.
                updateMarginState(result.data, binding.crossButtons.isBuySelected())
            }
        }
        // The tips start hidden. updateMarginState can show them again once a positions result
        // arrives.
        binding.tvTips.visibility = View.GONE
    }

    fun updateMarginState(position: FuturesAllPosition?, isCrossed: Boolean) {
        // Nothing changes if there is no position data or no contracts entry for the current
        // symbol.
        if (position == null) return
        val contracts: Contracts = position.getContracts(futuresViewModel.getCurrentSymbol()) ?: return
        val hasPosition: Boolean = position.hasPos(futuresViewModel.getCurrentSymbol())
        val hasOrder: Boolean = position.hasOrder(futuresViewModel.getCurrentSymbol())
        // In hedge or multi mode, a true "isRalvoVo" flag plus a non-empty "symbol" argument
        // always allows OK. Otherwise, any open position or order for the symbol disables OK and
        // shows the hedge tip. The error card is not touched in this branch.
        if (contracts.isHedge || contracts.isMulti) {
            if (isRalvoVo == true && !TextUtils.isEmpty(arguments?.getString("symbol"))) {
                binding.okButton.isEnabled = true
            } else {
                if (hasPosition || hasOrder) {
                    UIUtils.makeVisibility(binding.tvTips)
                    binding.tvTips.text =
                        getString(R.string.futures_hedge_change_margin_type_error_tips)
                    binding.okButton.isEnabled = false
                } else {
                    binding.okButton.isEnabled = true
                }
            }
        } else {
            // Only crossed with a position or order and leverage above 20 is blocked. For example,
            // leverage "25" shows the lev20 error and disables OK, while "20" hides the card and
            // enables OK.
            if (isCrossed && (hasPosition || hasOrder)
                && DecimalUtil.getSafeDouble(contracts.leverage) > 20
            ) {
                binding.errorText.text =
                    getString(R.string.app_futures_change_margin_type_lev20)
                UIUtils.makeVisibility(binding.cardErrorLayout)
                binding.okButton.isEnabled = false
            } else {
                UIUtils.makeGone(binding.cardErrorLayout)
                binding.okButton.isEnabled = true
            }
        }
    }
}
