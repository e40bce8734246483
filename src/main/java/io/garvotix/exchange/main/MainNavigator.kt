package io.garvotix.exchange.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.dashboard.earn.ui.DashBoardEarnActivity

/**
 * Tab indexes match MainTabClickListener: 0 home, 1 market, 2 trade, 3 futures, 4 wallet.
 * MainActivity reads the index from "main_tab_pos".
 */
object MainNavigator {
    
    @JvmStatic
    fun openTab(activity: Context, position: Int) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            putExtra("main_tab_pos", position)
            // Started from the application rather than an activity, it needs a task of its own.
            if (activity !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    @JvmStatic
    fun openTradeWithCoin(activity: Activity, coin: CoinNameBean?) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            // The coin travels inside the intent, so CoinNameBean must be Parcelable or
            // Serializable.
            putExtra("main_coin", coin)
            putExtra("main_tab_pos", 2)
        })
    }

    @JvmStatic
    fun openFutures(activity: Context) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            putExtra("main_tab_pos", 3)
            // Started from the application rather than an activity, it needs a task of its own.
            if (activity !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    @JvmStatic
    fun openMarket(activity: Activity, bundle: Bundle?) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            putExtra("main_tab_pos", 1)
            putExtra("config", bundle)
        })
    }

    @JvmStatic
    fun openWalletSubPage(activity: Context, subPage: Int) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            putExtra("sub_index", subPage)
            putExtra("main_tab_pos", 4)
            // Started from the application rather than an activity, it needs a task of its own.
            if (activity !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    @JvmStatic
    fun openEarnDashboard(activity: Activity, goAssetPage: Boolean) {
        // Opens its own activity, not a tab of MainActivity.
        activity.startActivity(Intent(activity, DashBoardEarnActivity::class.java).apply {
            putExtra("goAssetPage", goAssetPage)
        })
    }
}
