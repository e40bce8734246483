/*
 * A copy-trading margin row shows a mode label and, only in mode 2, a cross/isolated choice. A row
 * click is reported to eventListener with the view id and two nulls. applyMargin sets mode,
 * refreshes the views and, in mode 2, checks one radio button.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ViewFollowMarginControlLayoutBinding

/**
 * 跟单合约保证金模式
 */
class FollowMarginControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding: ViewFollowMarginControlLayoutBinding
    var eventListener: MarginWidgetMarker? = null
    var mode: Int = 0

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_follow_margin_control_layout, this)
        binding = ViewFollowMarginControlLayoutBinding.bind(root)
        binding.llMarginModel.setOnClickListener(this::onClick)
        updateModeViews()
    }

    fun applyMargin(settingType: Int, marginType: String?) {
        // Unlike the leverage view, the setting type is used as the mode directly. Values other
        // than 1 or 2 hide the panel and leave the label unchanged.
        mode = settingType
        updateModeViews()
        if (mode == 2 && marginType != null) {
            // A case-insensitive match on "cross" checks rbCross. Any other non-null string checks
            // rbIsolated.
            when (marginType.equals("cross", true)) {
                true -> binding.rbCross.isChecked = true
                false -> binding.rbIsolated.isChecked = true
            }
        }
    }

    private fun onClick(view: View) {
        eventListener?.invoke(view.id, null, null)
    }

    fun setOnEventListener(listener: MarginWidgetMarker) {
        eventListener = listener
    }

    private fun updateModeViews() {
        if (mode == 2) {
            binding.clFixMarginModel.visibility = VISIBLE
        } else {
            binding.clFixMarginModel.visibility = GONE
        }

        when (mode) {
            1 -> binding.tvMarginModel.text = context.getString(R.string.copy_trading_follow_trader_model)
            2 -> binding.tvMarginModel.text = context.getString(R.string.copy_trading_fix_model)
        }
    }

    companion object
}
