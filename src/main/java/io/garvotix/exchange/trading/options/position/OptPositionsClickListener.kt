/*
 * Handles taps from the options positions list. A plain click with action 0 switches the host
 * OptionsActivity to its first pager page, shows the countdown view and checks the rb_cons radio
 * button. Any other action asks the positions fragment to refresh. A tap on a row's child view
 * reads that row's position and opens the detail screen, the settlement dialog or the sell screen,
 * depending on the view id and whether settlement mode applies.
 */
package io.garvotix.exchange.trading.options.position

import android.view.View
import androidx.fragment.app.Fragment
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.ClickCallback
import io.garvotix.exchange.widget.ViewClickListener

class OptPositionsClickListener(
    private val fragment: Fragment,
    private val action: Int
) : ViewClickListener, OnItemChildClickListener, ClickCallback {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = fragment.requireActivity() as OptionsActivity
                activity.getBinding().run {
                    viewPager.setCurrentItem(0, false)
                    UIUtils.makeVisibility(optionsTimeView)
                    radioGroup.check(R.id.rb_cons)
                }
            }
            else -> {
                // The settlement bar of a position dialog also reports here; only the list reloads.
                (fragment as? OptPositionsFragment)?.onRefreshEnabledChanged(true)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Item clicks assume the fragment is an OptPositionsFragment and that the row holds an
        // OptionPosition; both casts throw otherwise.
        val helper = fragment as OptPositionsFragment
        val item = helper.adapter.data[position] as OptionPosition
        when (view.id) {
            R.id.layout_root -> {
                // Settlement mode needs both a countdown at or below 60000000 and the "30m"
                // period. For example, a countdown of 50000000 on any other period still gives
                // false.
                val isSettlement =
                    ((helper.requireActivity() as OptionsActivity).getBinding().optionsTimeView.countDownTime <= 60000000L) && helper.period == "30m"
                OptPositionDetailActivity.Companion.start(
                    helper.requireContext(),
                    item.id,
                    helper.period,
                    item.instrument.id,
                    isSettlement
                )
            }
            R.id.mbt_detail -> {
                val isSettlement =
                    ((helper.requireActivity() as OptionsActivity).getBinding().optionsTimeView.countDownTime <= 60000000L) && helper.period == "30m"
                // In settlement mode the detail button opens the full detail screen flagged for
                // settlement. Outside it, a bottom dialog keyed by the position id is shown in the
                // fragment's child fragment manager instead.
                if (isSettlement) {
                    OptPositionDetailActivity.Companion.start(
                        helper.requireContext(),
                        item.id,
                        helper.period,
                        item.instrument.id,
                        true
                    )
                } else {
                    OptSettlementBottomDialog.newInstance(item.id)
                        .show(helper.childFragmentManager, "live_settlement_dialog")
                }
            }
            R.id.mbt_sell -> {
                // Selling always goes to a separate screen, launched from the host activity with
                // the position id, period and instrument id.
                OptPositionSellDetailActivity.Companion.start(
                    helper.requireActivity(),
                    item.id,
                    helper.period,
                    item.instrument.id
                )
            }
        }
    }

}
