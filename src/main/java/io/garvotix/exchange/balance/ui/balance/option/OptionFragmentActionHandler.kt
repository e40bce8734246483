/*
 * Each instance pairs a host fragment with a type. The same object can serve as a view click
 * listener, a list item click listener and a tab title strategy. Which methods are usable depends
 * on the fragment's concrete class. The reload branches cast the fragment to
 * OptionPositionFragment, and onConfigureTab casts it to OptionBalanceFragment. Calling either
 * with the wrong fragment throws ClassCastException.
 */
package io.garvotix.exchange.balance.ui.balance.option

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.widget.ViewClickListener

class OptionFragmentActionHandler(private val fragment: BaseFragment,
                                  private val type: Int)
    : ViewClickListener, OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy {

    companion object {
        @JvmField
        val TYPE_RELOAD = 0
        val TYPE_GO_TRADE = 1
    }

    override fun onClick(v: View) {
        // Only TYPE_GO_TRADE opens the trade screen. Every other type reloads positions, including
        // 2 (passed by the error view) and 3 (passed for item clicks).
        when (type) {
            TYPE_RELOAD -> {
                OptionPositionFragment.loadPositions(fragment as OptionPositionFragment)
            }
            TYPE_GO_TRADE -> {
                //交易
                OptionsActivity.start(fragment.requireContext(), -1, false)
            }
            else -> {
                OptionPositionFragment.loadPositions(fragment as OptionPositionFragment)
            }
        }
    }


    /**
     * 进OptionsActivity
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This ignores both type and position, so every row opens the same OptionsActivity call.
        OptionsActivity.start(fragment.requireContext(), 1, false)
    }

    /**
     * 设置tab标题
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val optionBalanceFragment = fragment as OptionBalanceFragment
        // Only index 0 gets the open contracts title. Any other index gets the available balances
        // title.
        if (position == 0) {
            tab.text = optionBalanceFragment.getString(R.string.app_options_open_contracts)
        } else {
            tab.text = optionBalanceFragment.getString(R.string.opts_balance_availablev_blances)
        }
    }
}
