/*
 * Bottom-sheet dialog for switching a futures contract between cross and isolated margin. The
 * current mode comes from the arguments in onAttach and the switch preselects it. Each toggle
 * records selectedMarginType and re-checks whether the change is allowed, and position updates
 * from the activity-scoped view model trigger the same check. refreshMarginState enables or
 * disables the OK button and shows the reason. The OK click listener sends the request, whose
 * result arrives on priceInput and closes the dialog on success.
 */
package io.garvotix.exchange.kline.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChangeMarginCrossBinding
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtil

class ChangeCrossOrIsolatedDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {

    }
    lateinit var binding: DialogChangeMarginCrossBinding
    /**
     * Margin mode in force when the dialog opened; compared with selectedMarginType to decide
     * whether a request is needed.
     */
    lateinit var marginType: MarginType
    var selectedMarginType: MarginType? = null
    lateinit var klineFuturesTradeViewModel: KLineFuturesTradeViewModel
    val isRalvoVo: Boolean by lazy { arguments?.getBoolean("isRalvoVo") ?: false }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fromFragmentManager = arguments?.getSerializable("marginType")
        // A missing marginType argument makes this cast throw while the dialog attaches.
        marginType = fromFragmentManager as MarginType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChangeMarginCrossBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the symbol, position data and priceInput are shared with the
        // screen that opened the dialog.
        klineFuturesTradeViewModel = ViewModelProvider(requireActivity()).get(
            KLineFuturesTradeViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh live data starting at null replaces any earlier one, so an older result is not
        // replayed to this observer; the null start is skipped below.
        klineFuturesTradeViewModel.priceInput = MutableLiveData(null)
        klineFuturesTradeViewModel.priceInput.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            updateLoading(result, true)
            // A failed result leaves the dialog open.
            if (result.isSuccess) {
                ToastUtil.show(resources.getString(R.string.app_futures_change_group_success))
                dismiss()
            }
        }
        binding.titleText.setOnClickListener(ChangeCrossOrIsolatedClickListener(this, 0))
        // Isolated selects the switch's checked side and crossed the other; any other mode leaves
        // the switch as it is.
        when (marginType) {
            MarginType.ISOLATED -> {
                binding.crossButtons.selectSide(true)
            }
            MarginType.CROSSED -> {
                binding.crossButtons.selectSide(false)
            }
            else -> {

            }
        }

        // checked stands for isolated margin
        binding.crossButtons.setOnCheckListener { isChecked ->
            selectedMarginType = if (isChecked) MarginType.ISOLATED else MarginType.CROSSED
            // Reuses the latest cached positions; before any successful load the toggle only
            // records the choice.
            val positionResult = klineFuturesTradeViewModel.futuresAllPositionData.value
            if (positionResult != null && positionResult.isSuccess) {
                refreshMarginState(positionResult.data, !isChecked)
            }
        }

        binding.okButton.setOnClickListener(ChangeCrossOrIsolatedClickListener(this, 1))
        binding.cancelButton.setOnClickListener(ChangeCrossOrIsolatedClickListener(this, 2))
        klineFuturesTradeViewModel.futuresAllPositionData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val allPositionData = result.data
                // The left (cross) side being selected is passed as crossIsChecked.
                refreshMarginState(allPositionData, binding.crossButtons.isBuySelected())
            }
        }

        // Hidden at start; only the hedge or multi-position branch of refreshMarginState shows it.
        binding.tvTips.visibility = View.GONE

    }
    fun refreshMarginState(allPositionData: FuturesAllPosition?, crossIsChecked: Boolean) {
        // Without data, or without a contract for the current symbol, the OK button keeps its
        // previous state.
        if (allPositionData == null) return
        val contract = allPositionData.getContracts(klineFuturesTradeViewModel.currentSymbol()) ?: return
        val hasPos = allPositionData.hasPos(klineFuturesTradeViewModel.currentSymbol())
        val hasOrder = allPositionData.hasOrder(klineFuturesTradeViewModel.currentSymbol())

        // Hedge and multi-position contracts cannot switch while the symbol has any position or
        // open order, whichever side is chosen.
        if (contract.isHedge || contract.isMulti) {
            if (hasPos || hasOrder) {
                binding.tvTips.visibility = View.VISIBLE
                binding.tvTips.text = getString(R.string.futures_hedge_change_margin_type_error_tips)
                binding.okButton.isEnabled = false
            } else {
                binding.okButton.isEnabled = true
            }
        } else {
            // Single-mode contracts are limited only when moving to cross with a position or
            // order: leverage 25 exceeds 20 and blocks the change, while 20 is allowed.
            if (crossIsChecked && (hasPos || hasOrder)) {
                if (DecimalUtil.getSafeDouble(contract.leverage) > 20) {
                    binding.errorText.text = getString(R.string.app_futures_change_margin_type_lev20)
                    UIUtils.makeVisibility(binding.cardErrorLayout)
                    binding.okButton.isEnabled = false
                } else {
                    UIUtils.makeGone(binding.cardErrorLayout)
                    binding.okButton.isEnabled = true
                }
            } else {
                // Choosing isolated, or having no position or order, enables OK.
                UIUtils.makeGone(binding.cardErrorLayout)
                binding.okButton.isEnabled = true
            }
        }
    }

}
