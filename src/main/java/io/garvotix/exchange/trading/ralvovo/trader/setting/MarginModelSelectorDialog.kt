/*
 * Shows two margin choices, a trader row and a fixed row, plus cancel, in a bottom sheet. The
 * starting index comes from the "selectIndex" argument, and clicks go to MarginModelClickListener
 * with one code per view. refreshSelection highlights whichever row matches selectedIndex. Both
 * selectedIndex and refreshSelection are public, so code outside the class can change the choice
 * and repaint.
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
import io.garvotix.exchange.databinding.DialogFollowMarginModelSelectorBinding

class MarginModelSelectorDialog : BaseNoDragBottomSheetDialogFragment() {

    private lateinit var binding : DialogFollowMarginModelSelectorBinding

    /**
     * A value of 1 marks the trader row and 2 the fixed row; other values highlight neither.
     */
    var selectedIndex = 1

    var selectionCallback : ((index : Int)->Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        created.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return created
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_follow_margin_model_selector, container, false)
        // Looks up a required child view and fails with its resource name when the layout lacks it.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivFix = requireChild<ImageView>(R.id.iv_fix)
        val ivTrader = requireChild<ImageView>(R.id.iv_trader)
        val llFix = requireChild<LinearLayout>(R.id.ll_fix)
        val llTrader = requireChild<LinearLayout>(R.id.ll_trader)
        val tvCancel = requireChild<TextView>(R.id.tv_cancel)
        val tvFix = requireChild<TextView>(R.id.tv_fix)
        val tvTrader = requireChild<TextView>(R.id.tv_trader)

        // The inflated root must be a LinearLayout, or this cast throws.
        binding = DialogFollowMarginModelSelectorBinding(view as LinearLayout, ivFix, ivTrader,
            llFix, llTrader, tvCancel, tvFix, tvTrader)
        // getInt gives 0 for a missing key, so the fallback 1 is used only when arguments are
        // null.
        selectedIndex = arguments?.getInt("selectIndex") ?: 1

        // Codes 1 and 2 match the selectedIndex values of the trader and fixed rows; code 0 is
        // used for cancel.
        binding.tvCancel.setOnClickListener(MarginModelClickListener(this, 0))
        binding.llTrader.setOnClickListener(MarginModelClickListener(this, 1))
        binding.llFix.setOnClickListener(MarginModelClickListener(this, 2))

        refreshSelection()
        return binding.root
    }

    /**
     * Must run after binding is set. It clears both rows to normal text and hidden icons, then
     * bolds and recolors the selected row; setting selectedIndex alone does not repaint.
     */
    fun refreshSelection() {
        val selectIcons = arrayOf<View>(binding.ivTrader, binding.ivFix)
        val views = arrayOf(binding.tvTrader, binding.tvFix)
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
                binding.tvFix.setTextColor(binding.tvFix.context.getColor(R.color.x_secondary))
                binding.tvFix.setTypeface(null, Typeface.BOLD)
                selectIcons[1].visibility = View.VISIBLE
            }
        }
    }

    companion object {

    }
}
