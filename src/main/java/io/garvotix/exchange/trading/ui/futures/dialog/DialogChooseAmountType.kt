/*
 * A bottom sheet that lets the user choose how an order amount is expressed: by quantity (AMOUNT),
 * by margin (TRADE_MARGIN) or by value (TRADE_VOLUME). The factory stores the asset, the current
 * type and a hide flag in the arguments. onAttach reads the type into selectedType, and
 * onViewCreated marks and recolours the matching row. Each row tap records pendingType and
 * repaints all three rows, so only the tapped row shows as selected. OK dismisses the sheet and
 * reports pendingType to the parent fragment only when it is set and differs from the opening
 * type. Cancel clears the choice and dismisses without reporting.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FuturesAmountTypeDialogLayoutBinding
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.UIUtils.setOnShakeProofClickListener

class DialogChooseAmountType : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * The parent fragment implements this to receive a changed choice. OK looks it up with
         * requireParentFragment, which throws IllegalStateException unless the sheet is hosted by
         * a fragment.
         */
        interface OnMarketTradeTypeChange {
            fun onMarketTradeTypeSelected(type: MarketTradeType)
        }

        /** The sheet for [asset] with [type] marked; [isHideMarginType] hides the margin row. */
        @JvmStatic
        fun createChooseAmountType(asset: String?, type: MarketTradeType, isHideMarginType: Boolean): DialogChooseAmountType =
            DialogChooseAmountType().apply {
                // These keys are read back in onAttach and onViewCreated, so the strings must
                // match on both sides.
                arguments = Bundle().apply {
                    putString("asset", asset)
                    putSerializable("type", type)
                    putBoolean("isHideMarginType", isHideMarginType)
                }
            }
    }

    /**
     * The type the sheet opened with. It picks the row marked at start and stops a callback when
     * the user confirms the same type again.
     */
    private var selectedType:MarketTradeType? = null
    /**
     * Stays null until a row is tapped, so pressing OK without a tap reports nothing.
     */
    var pendingType:MarketTradeType? = null
    lateinit var binding: FuturesAmountTypeDialogLayoutBinding
    /**
     * Every direct child is cast to TextView, so a child of any other kind throws
     * ClassCastException. Selected rows use the theme colour. In unselected rows, tv_t_t and
     * tv_t2_t get x_text_color_600 and all other children get x_text_color_1.
     */
    fun setChildrenTextColor(viewGroup: ViewGroup, isSelected: Boolean) {
        var i = viewGroup.childCount - 1
        while (i >= 0) {
            val radioButton = viewGroup.getChildAt(i) as TextView
            if (isSelected) {
                radioButton.setTextColor(resources.getColor(R.color.theme_color))
            } else {
                when (radioButton.id) {
                    R.id.tv_t_t, R.id.tv_t2_t -> radioButton.setTextColor(
                        resources.getColor(
                            R.color.x_text_color_600
                        )
                    )
                    else -> radioButton.setTextColor(resources.getColor(R.color.x_text_color_1))
                }
            }
            i--
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val type = arguments?.getSerializable("type")
        // The cast throws if "type" is missing from the arguments, so the sheet must be built
        // through createChooseAmountType.
        selectedType = type as MarketTradeType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FuturesAmountTypeDialogLayoutBinding.inflate(inflater, container, false);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean("isHideMarginType", false) == true)
            UIUtils.makeGone(binding.clAmountMargin)
        // A null asset leaves the quantity row's label as the layout sets it.
        arguments?.getString("asset")?.let { binding.tvTypeQty.text = it }
        // Any type other than AMOUNT or TRADE_MARGIN, including null, marks the value row. For
        // example, TRADE_VOLUME marks clAmountValue.
        when (selectedType) {
            MarketTradeType.AMOUNT -> {
                binding.clAmountQty.isSelected = true
                setChildrenTextColor(binding.clAmountQty, true)
            }
            MarketTradeType.TRADE_MARGIN -> {
                binding.clAmountMargin.isSelected = true
                setChildrenTextColor(binding.clAmountMargin, true)
            }
            else -> {
                binding.clAmountValue.isSelected = true
                setChildrenTextColor(binding.clAmountValue, true)
            }
        }
        // Each row listener sets the flags and colours of all three rows, which clears whatever
        // selection was shown before.
        binding.clAmountQty.setOnClickListener {
            pendingType = MarketTradeType.AMOUNT
            binding.clAmountQty.isSelected = true
            binding.clAmountMargin.isSelected = false
            binding.clAmountValue.isSelected = false
            setChildrenTextColor(binding.clAmountQty, true)
            setChildrenTextColor(binding.clAmountMargin, false)
            setChildrenTextColor(binding.clAmountValue, false)
        }
        binding.clAmountMargin.setOnClickListener {
            pendingType = MarketTradeType.TRADE_MARGIN
            binding.clAmountQty.isSelected = false
            binding.clAmountMargin.isSelected = true
            binding.clAmountValue.isSelected = false
            setChildrenTextColor(binding.clAmountQty, false)
            setChildrenTextColor(binding.clAmountMargin, true)
            setChildrenTextColor(binding.clAmountValue, false)
        }
        binding.clAmountValue.setOnClickListener {
            pendingType = MarketTradeType.TRADE_VOLUME
            binding.clAmountQty.isSelected = false
            binding.clAmountMargin.isSelected = false
            binding.clAmountValue.isSelected = true
            setChildrenTextColor(binding.clAmountQty, false)
            setChildrenTextColor(binding.clAmountMargin, false)
            setChildrenTextColor(binding.clAmountValue, true)
        }
        binding.mbtCancel.setOnClickListener {
            pendingType = null
            dismiss()
        }
        // The sheet dismisses first and then notifies the parent. For example, if the sheet opened
        // with AMOUNT and the user taps margin, TRADE_MARGIN is reported. If the user taps
        // quantity again instead, pendingType equals selectedType and no call is made.
        binding.mbtOk.setOnShakeProofClickListener {
            dismiss()
            if (pendingType != null && pendingType != selectedType) {
                // If the parent does not implement the interface, the choice is dropped without
                // notice.
                if (requireParentFragment() is OnMarketTradeTypeChange) {
                    (requireParentFragment() as OnMarketTradeTypeChange).onMarketTradeTypeSelected(
                        pendingType!!
                    )
                }
            }
        }
    }
}
