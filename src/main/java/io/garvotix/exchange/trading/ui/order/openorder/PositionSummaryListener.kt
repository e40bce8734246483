/*
 * Handles clicks in a futures position summary list. A plain view click reloads positions, and a
 * click on a child view of a row acts on that row's Contracts item, chosen by the clicked view's
 * id. A symbol tap switches the view model's symbol and scrolls to the top. A close tap opens one
 * of two close dialogs, a share tap opens a paper screen, and the id icon copies the position id.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.view.View
import androidx.fragment.app.Fragment
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.ViewClickListener

class PositionSummaryListener(val fragment: FuturesPositionSummaryFragment): ViewClickListener, OnItemChildClickListener {

    override fun onClick(v: View?) {
        fragment.futuresViewModel.loadFuturesPosition(0L, fragment.isRalvoVoTab)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects every item in the adapter to be a Contracts, and position indexes
        // adapter.data directly.
        val data = adapter.data[position] as Contracts
        when (view.id) {
            R.id.tv_symbol -> {
                fragment.futuresViewModel.updateSymbol(data.symbol)
                // Use the first resumed HomeFuturesFragment
                var homeFuturesFragment: Fragment? = null
                fragment.requireActivity().supportFragmentManager.fragments.forEach {
                    if (homeFuturesFragment == null && it is HomeFuturesFragment && it.isResumed) {
                        homeFuturesFragment = it
                    }
                }
                // If no HomeFuturesFragment is resumed, the symbol still changes but nothing
                // scrolls.
                homeFuturesFragment?.also {
                    HomeFuturesFragment.animateScrollToTop(it as HomeFuturesFragment)
                }
            }
            R.id.tv_futures_close_market -> {
                // Only isolated positions on the RalvoVo tab get the dedicated close dialog. Every
                // other case goes through DialogConfirmCloseAll, scoped to this row's symbol and
                // side.
                if (fragment.isRalvoVoTab && data.isolated) {
                    val dialog = DialogVpClosePositionFragment.createFragment(data, fragment.isRalvoVoTab, fragment.isRalvoVoTab)
                    dialog.show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
                } else {
                    DialogConfirmCloseAll.createArgs(data.symbol, true, data.side, fragment.isRalvoVoTab).show(fragment.childFragmentManager, "position_summary_market_close")
                }
            }
            R.id.ib_share -> {
                val positions = fragment.futuresViewModel.getPosition()
                val getContracts = positions?.getContracts(data.symbol)
                // Leverage comes from the view model's current positions for this symbol. It falls
                // back to "1" when either the positions or that symbol's contract is null.
                val leverage = getContracts?.leverage ?: "1"
                // The leverage is overwritten on a copy, so the adapter's item is left as
                // it was.
                val cloneData = data.copy(leverage = leverage)
                FuturePaperActivity.openWithContracts(fragment.getHostActivity(), cloneData)
            }
            R.id.iv_position_id -> {
                // This requires positionId to be set on the row. A null value throws here instead
                // of copying.
                UIUtils.copyStringText(data.positionId!!, fragment.requireContext())
            }
            else -> {

            }
        }
    }

}
