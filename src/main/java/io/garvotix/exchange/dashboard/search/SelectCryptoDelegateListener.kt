/*
 * Gathers listener roles for several screens into one class that casts a single target object to
 * the type each callback needs. Item clicks and retry clicks expect a SelectCryptoFragment, the
 * child-click and refresh callbacks expect a MineTraderHistoryFragment, and tab setup expects a
 * MineTraderOrderActivity. The RxJava Function4 role forwards its four values to the target as a
 * Kotlin function. Each instance is only usable for the roles that match its target's type.
 */
package io.garvotix.exchange.dashboard.search

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderHistoryFragment
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderOrderActivity
import io.garvotix.exchange.widget.ViewClickListener
import io.reactivex.functions.Function4
import refresh.listeners.OnLayoutListener
import refresh.RefreshCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Every cast is checked only when the callback runs, so passing the wrong target type fails with
 * ClassCastException at the first such callback rather than at construction.
 */
class SelectCryptoDelegateListener(private val target: Any) :
    ViewClickListener,
    OnItemClickListener,
    Function4<@JvmSuppressWildcards Any, @JvmSuppressWildcards Any, @JvmSuppressWildcards Any, @JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>>,
    OnItemChildClickListener,
    OnLayoutListener,
    RefreshCallback,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Any click on the attached view reloads the fragment's crypto list.
     */
    override fun onClick(v: View?) {
        (target as SelectCryptoFragment)
            .loadCryptoList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with((target as SelectCryptoFragment)) {

            // Hosts that don't implement SearchSource ignore item clicks.
            if (requireActivity() is SearchSource) {
                val listener = requireActivity() as SearchSource
                // The adapter's data must hold CryptoAsset items, or this cast throws.
                val asset = adapter.data[position] as CryptoAsset
                // Hand the chosen asset back to the calling screen
                val activity = listener as SelectCryptoActivity
                val intent = Intent()
                // The caller reads the selected asset from the result intent under this key.
                intent.putExtra("check_asset", asset)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(target as MineTraderHistoryFragment) {
            val data = adapter.data[position] as TraderOrderHistoryEntity
            // Only the share button responds; clicks on other child views are ignored.
            when (view.id) {
                R.id.ib_share -> {
                    startActivity(
                        Intent(requireContext(), FuturePaperActivity::class.java)
                            .putExtra("traderOrderHistoryEntity", data)
                            .putExtra("isOrder", true)
                    )
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more turns refresh off, and onLayout below turns it back on.
        with(target as MineTraderHistoryFragment) { onRefreshEnabledChanged(false) }
    }

    override fun onLayout(layout: SmartRefreshLayout) {
        with(target as MineTraderHistoryFragment) { onRefreshEnabledChanged(true) }
    }

    override fun apply(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any
    ): List<Any> {
        // Because of type erasure, the cast checks only that the target is a four-argument
        // function, so wrong argument or return types fail later, inside the call.
        @Suppress("UNCHECKED_CAST")
        return (target as (Any, Any, Any, Any) -> List<Any>)
            .invoke(t1, t2, t3, t4)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        with(target as MineTraderOrderActivity) {
            // Position 0 gets the current-trading title, and every other position gets the history
            // title.
            tab.text = when (position) {
                0 -> getString(R.string.cp_trading_now)
                else -> getString(R.string.cp_trading_his)
            }
        }
    }
}
