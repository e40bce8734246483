/*
 * Serves two roles on one untyped target. As a child-click listener for order rows, it treats the
 * target as a FutureOrderListFragment and toasts the reject reason of a rejected order. As a tab
 * configuration strategy, it treats the target as a FuturesOrderListDetailActivity and labels five
 * order history tabs. Each role casts the target when it is used, so an instance must only be
 * wired to the role that matches the object it was built with.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.library.core.language.LanguageUtil
import io.garvotix.exchange.trading.ui.order.util.ReasonTranslator
import toast.ToastUtil

class OrderTabClickListener(private val target: Any) : OnItemChildClickListener, TabLayoutMediator.TabConfigurationStrategy
{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        val entity: FutureOrderHistroyEntity
        // The cast runs on every child click, before the view id is checked, so a target of
        // another class throws even for clicks on unrelated views.
        val fragment = target as FutureOrderListFragment
        if (view.id == R.id.tv_order_status || view.id == R.id.iv_tips) {
            entity = adapter.data[position] as FutureOrderHistroyEntity
            // The status is compared case-insensitively, so REJECTED also matches, and any other
            // status does nothing.
            if ("rejected".equals(entity.status, ignoreCase = true)) {
                // The toast text is the localized Rejected label, a colon, then the error code
                // translated for the current locale.
                val reason = fragment.resources.getString(R.string.app_trade_order_Rejected) + ":" +
                        ReasonTranslator.translate(entity.errorCode, LanguageUtil.getCurrentLocale())
                ToastUtil.show(reason)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as FuturesOrderListDetailActivity
        when (position) {
            0-> {
                tab.setText(activity.getString(R.string.app_trade_title_histroy_order))
            }
            1-> {
                tab.setText(activity.getText(R.string.futures_oder_detail_fill_history))
            }
            2-> {
                // Position 2 uses a custom layout whose info icon opens the liquidation tips
                // through ActivityClickListener type 1. The ?. calls skip the wiring if the custom
                // view or the icon is absent.
                tab.setCustomView(R.layout.tab_liquidation_record_layout)?.customView?.let {
                    it.findViewById<View>(R.id.iv_liquidation_tips)?.let {
                        it.setOnClickListener(ActivityClickListener(activity, 1))
                    }
                }
            }
            3-> {
                tab.setText(activity.getString(R.string.futures_order_list_funding_payment))
            }
            4-> {
                tab.setText(activity.getText(R.string.futures_oder_detail_change_history))
            }
        }
    }

}
