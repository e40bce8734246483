/*
 * Shows two leverage choices, a trader row and a specified-leverage row, plus a cancel action, and
 * reports the pick to a callback set by the caller. The initial choice comes from the
 * "selectIndex" argument, and refreshSelection paints the matching row. Each clickable view is
 * routed through LeverageModelClickListener with its own code. onOptionSelected stores a new
 * index, repaints, passes a mapped value to selectionCallback and dismisses the sheet.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogLeverageModelSelectorBinding

class LeverageModelSelectorDialog : BaseNoDragBottomSheetDialogFragment() {

    private lateinit var binding : DialogLeverageModelSelectorBinding

    /**
     * A value of 1 marks the trader row and 2 the specified-leverage row; any other value leaves
     * both rows plain.
     */
    private var selectedIndex = 1

    /**
     * Receives the mapped value from onOptionSelected, not the row index; when it is null, a
     * choice only repaints and dismisses.
     */
    var selectionCallback : ((index : Int)->Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        created.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return created
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_leverage_model_selector, container, false)
        // Looks up a required child view and fails with its resource name when the layout lacks it.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivSpecifiedLeverage = requireChild<ImageView>(R.id.iv_specified_leverage)
        val ivTrader = requireChild<ImageView>(R.id.iv_trader)
        val llSpecifiedLeverage = requireChild<LinearLayout>(R.id.ll_specified_leverage)
        val llTrader = requireChild<LinearLayout>(R.id.ll_trader)
        val tvCancel = requireChild<TextView>(R.id.tv_cancel)
        val tvSpecifiedLeverage = requireChild<TextView>(R.id.tv_specified_leverage)
        val tvTrader = requireChild<TextView>(R.id.tv_trader)

        // The inflated root must be a LinearLayout, or this cast throws.
        binding = DialogLeverageModelSelectorBinding(view as LinearLayout, ivSpecifiedLeverage, ivTrader,
            llSpecifiedLeverage, llTrader, tvCancel, tvSpecifiedLeverage, tvTrader)
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when there are
        // no arguments at all; a bundle without the key leaves both rows plain.
        selectedIndex = arguments?.getInt("selectIndex") ?: 1

        // Codes 1 and 2 equal the selectedIndex values of the two rows; code 0 is used for cancel.
        binding.tvCancel.setOnClickListener(LeverageModelClickListener(this, 0))
        binding.llTrader.setOnClickListener(LeverageModelClickListener(this, 1))
        binding.llSpecifiedLeverage.setOnClickListener(LeverageModelClickListener(this, 2))

        refreshSelection()
        return binding.root
    }

    /**
     * Resets both rows to normal text and hides both icons before highlighting one, so an earlier
     * highlight never lingers. The icons are ordered so that index 1 maps to position 0 and index
     * 2 to position 1.
     */
    private fun refreshSelection() {
        val selectIcons = arrayOf<View>(binding.ivTrader, binding.ivSpecifiedLeverage)
        val views = arrayOf(binding.tvTrader, binding.tvSpecifiedLeverage)
        views.forEach {
            it.setTextColor(binding.tvTrader.context.getColor(R.color.x_text_color_1))
            it.setTypeface(null, Typeface.NORMAL)
        }
        selectIcons.forEach {
            it.visibility = View.INVISIBLE
        }

        when(selectedIndex) {
            1 -> {
                binding.tvTrader.setTextColor(binding.tvTrader.context.getColor(R.color.x_secondary))
                binding.tvTrader.setTypeface(null, Typeface.BOLD)
                selectIcons[0].visibility = View.VISIBLE
            }
            2 -> {
                binding.tvSpecifiedLeverage.setTextColor(binding.tvSpecifiedLeverage.context.getColor(R.color.x_secondary))
                binding.tvSpecifiedLeverage.setTypeface(null, Typeface.BOLD)
                selectIcons[1].visibility = View.VISIBLE
            }
        }
    }

    /**
     * Index 1 reaches the callback as 2 and index 2 as 3; any other index, such as 0, also sends
     * the default 2. The sheet is dismissed after the callback runs, or directly when no callback
     * is set.
     */
    fun onOptionSelected(index : Int) {
        selectedIndex = index
        refreshSelection()
        selectionCallback?.let { callback ->
            var callValue = 2
            when(selectedIndex) {
                1 -> {
                    callValue = 2
                }
                2 -> {
                    callValue = 3
                }
            }
            callback(callValue)
        }
        dismiss()
    }

    companion object {

    }
}
