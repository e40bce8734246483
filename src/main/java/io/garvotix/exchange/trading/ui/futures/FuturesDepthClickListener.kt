/*
 * Handles taps on the depth screen, with the action chosen by the kind fixed at construction. Kind
 * 0 copies the shown last price into openOrders, 1 opens the depth dialog, 2 scrolls the
 * activity's nestedScrollView, and any other kind shows the mark price explanation dialog.
 */
package io.garvotix.exchange.trading.ui.futures

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.widget.NestedScrollView
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.ToolUtil

/**
 * Click listener for depth fragment widgets.
 */
class FuturesDepthClickListener(
    private val fragment: FuturesDepthFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val price = fragment.binding.tickerNowPrice.text.toString()
                // Skips the update when the ticker text is not numeric, so openOrders only
                // receives parsed prices.
                if (ToolUtil.isNum(price)) {
                    fragment.futuresViewModel.openOrders.value =
                        ItemClickPriceEntity(DecimalUtil.getSafeDouble(price))
                }
            }
            1 -> {
                fragment.showDepthDialog()
            }
            2 -> {
                val nestedScrollView =
                    fragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView)
                // Animates scrollY from 0 to 1000 over 500 ms, so it always starts from the top
                // whatever the current scroll.
                ObjectAnimator
                    .ofInt(nestedScrollView, "scrollY", 0, 1000)
                    .setDuration(500)
                    .start()
            }
            else -> {
                AboutExposureFragment.newInstance(
                    fragment.getString(R.string.app_trade_mark_price),
                    fragment.getString(R.string.app_futures_mark_price_explain)
                ).show(fragment.childFragmentManager, "mark_price_explain_dialog")
            }
        }
    }
}
