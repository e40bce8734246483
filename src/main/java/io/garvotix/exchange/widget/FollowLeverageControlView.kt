/*
 * A copy-trading leverage row shows a mode label and, only in mode 2, a panel with a leverage text
 * field. Clicking the row and editing the field are both forwarded to eventListener with the
 * source view id and the current text. The text is empty for clicks. applyLeverage maps a setting
 * type onto mode, then refreshes the views, and in mode 2 it also fills the field.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.databinding.ViewSegmentedControlBinding

/**
 * 跟单合约杠杆
 */
class FollowLeverageControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    val binding: ViewSegmentedControlBinding

    /**
     * 子view交互事件接受
     */
    var eventListener: WidgetMarker? = null

    /**
     * 0 until applyLeverage runs. In mode 0 the panel is hidden and the label keeps its layout
     * text.
     */
    var mode: Int = 0

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_segmented_control, this)
        binding = ViewSegmentedControlBinding.bind(root)
        binding.etFollowLeverage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Forwards every edit, including ones made by setText in applyLeverage, so the
                // listener also hears programmatic fills.
                this@FollowLeverageControlView.onTextChanged(s, start, count, before)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Marks the field and shows the 1–200 hint while the typed leverage is out of range.
        binding.etFollowLeverage.addTextChangedListener(MultiTextWatcher(this, 16))
        binding.llLeverageModel.setOnClickListener(this::onClick)
        updateModeViews()
    }

    fun applyLeverage(settingType: Int?, value: Double?){
        if (settingType == null) return
        // Types 1 and 2 both give mode 1 and type 3 gives mode 2. Any other type leaves mode as it
        // was but still refreshes the views.
        when (settingType) {
            1 -> mode = 1
            2 -> mode = 1
            3 -> mode = 2
        }

        updateModeViews()

        if (mode == 2 && value != null) {
            // Only mode 2 shows the field, so the value is written only then. A null value keeps
            // the existing text.
            binding.etFollowLeverage.setText(value.toString())
        }
    }


    private fun onClick(view: View){
        eventListener?.invoke(view.id, "")
    }

    private fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        before: Int,
    ) {
        eventListener?.invoke(
            binding.etFollowLeverage.id,
            binding.etFollowLeverage.text.toString()
        )
    }

    fun setOnEventListener(listener: WidgetMarker) {
        this.eventListener = listener
    }

    private fun updateModeViews() {
        if (mode == 2) {
            binding.clSpecifiedLeverageModel.visibility = VISIBLE
        } else {
            binding.clSpecifiedLeverageModel.visibility = GONE
        }

        when (mode) {
            1 -> binding.tvLeverageModel.text = binding.tvLeverageModel.context.getString(R.string.app_leverage_by_single)
            2 -> binding.tvLeverageModel.text = binding.tvLeverageModel.context.getString(R.string.app_by_specified_leverage)
        }
    }

    companion object
}
