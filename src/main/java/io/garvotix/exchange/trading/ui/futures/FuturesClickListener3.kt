/*
 * Routes a click to one of two behaviours, chosen by the type given at construction. Type 0 treats
 * target as a FutureSettingItem and runs its optional click callback. Any other type treats target
 * as a TradeKlineFragment and collapses or expands its kline panel, deciding the direction from
 * klineLayout's current visibility and then animating the activity's scroll view to match.
 */
package io.garvotix.exchange.trading.ui.futures

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.widget.NestedScrollView
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.UIUtils

/**
 * target's real type must match type, because each branch casts it unchecked and a mismatch throws
 * ClassCastException.
 */
class FuturesClickListener3(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0: runs the menu item's action, otherwise toggles the kline panel
        when (type) {
            0 -> {
                val item = target as FutureSettingItem
                // A null callback makes the click do nothing.
                item.noteClickListener?.invoke()
            }
            else -> {
                val klineFragment = target as TradeKlineFragment
                val binding = klineFragment.binding
                // A visible panel means this click collapses it; anything else, including
                // INVISIBLE, is treated as collapsed and expands it.
                if (binding.klineLayout.visibility == View.VISIBLE) {
                    UIUtils.makeGone(binding.klineLayout)
                    UIUtils.makeGone(binding.hzView)
                    UIUtils.makeVisibility(binding.klineTitle)
                    binding.moreIcon.rotation = 180f
                    val nestedScrollView = klineFragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView)
                    // Scrolls from 300 back to 0 over 500 ms, the reverse of the expand branch,
                    // which scrolls 0 to 300.
                    ObjectAnimator.ofInt(nestedScrollView, "scrollY", 300, 0).setDuration(500L).start()
                } else {
                    UIUtils.makeVisibility(binding.hzView)
                    UIUtils.makeVisibility(binding.klineLayout)
                    UIUtils.makeGone(binding.klineTitle)
                    binding.moreIcon.rotation = 0f
                    val nestedScrollView = klineFragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView)
                    ObjectAnimator.ofInt(nestedScrollView, "scrollY", 0, 300).setDuration(500L).start()
                }
            }
        }
    }
}
