/*
 * Shifts the stop-profit/loss form so the focused price input stays visible above the soft
 * keyboard; mode 0 watches the stop-loss field and any other mode the take-profit field.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.widget.ScrollView
import io.garvotix.exchange.utils.SoftInputUtil

class SoftInputScrollListener(private val fragment: DialogFutureStopProfitLossFragment,
    private val mode: Int) : SoftInputUtil.ISoftInputChanged {
    override fun onChanged(visible: Boolean, top: Int, offset: Int) {
        when (mode) {
            0 -> {
                if (visible && fragment.binding.xStopLossInput.binding.edContent.isFocused()) {
                    // If the content's parent is not a ScrollView, nothing is moved.
                    val scrollView = fragment.binding.contentLayout.getParent() as? ScrollView ?: return
                    // The ScrollView moves up by the keyboard offset, adjusted by the input's own
                    // translation: with translation 0 and offset 300 it becomes -300.
                    scrollView.translationY = fragment.binding.xStopLossInput.getTranslationY() - offset.toFloat()
                } else {
                    // When the keyboard hides or another field has focus, the shift is undone by
                    // resetting to 0.
                    val scrollView = fragment.binding.contentLayout.getParent() as? ScrollView
                    scrollView?.translationY = 0.0f
                }
            }
            else -> {
                // Same logic as the stop-loss branch, applied to the take-profit input.
                if (visible && fragment.binding.xTakeProfitInput.binding.edContent.isFocused()) {
                    val scrollView = fragment.binding.contentLayout.getParent() as? ScrollView ?: return
                    scrollView.translationY = fragment.binding.xTakeProfitInput.getTranslationY() - offset.toFloat()
                } else {
                    val scrollView = fragment.binding.contentLayout.getParent() as? ScrollView
                    scrollView?.translationY = 0.0f
                }
            }
        }
    }
}
