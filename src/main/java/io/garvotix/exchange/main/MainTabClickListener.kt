/*
 * Handles clicks on the main screen's bottom tabs and switches MainActivity's pager page. In mode
 * 0 (the trade button) a second click while page 2 is already shown opens the trade type menu
 * instead of switching. Other modes pick the page by the clicked view's id. The wallet tab needs a
 * logged-in session; without one, the click opens the SSO login and the tab stays where it was.
 */
package io.garvotix.exchange.main

import android.view.View

import com.ascendex.exchange.R

import app.analytics.AnalyticsTracker
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry

import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.trading.ui.HomeExchangeFragment

class MainTabClickListener(private val activity: MainActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (activity.binding.viewPager.currentItem == 2) {
                    //显示左上角交易category
                    val homeFragment =
                        activity.supportFragmentManager.fragments.first { it is HomeExchangeFragment } as HomeExchangeFragment
                    homeFragment.showTradeTypeMenu()
                } else {
                    activity.setCurrentTab(2)
                    AnalyticsTracker.logSimpleEvent("交易Tab点击")
                    ConfigCacheRegistry.getRateCache().onStop()
                }
            }
            else -> {
                when (v.id) {
                    R.id.rb_tab_home -> {
                        activity.setCurrentTab(0)
                        AnalyticsTracker.logSimpleEvent("首页Tab点击")
                    }
                    R.id.rb_tab_market -> {
                        activity.setCurrentTab(1)
                        AnalyticsTracker.logSimpleEvent("市场Tab点击")
                    }
                    R.id.rb_tab_futures -> {
                        activity.setCurrentTab(3)
                    }
                    R.id.rb_tab_wallet -> {
                        if (UserSession.instance.isLoggedIn) {
                            activity.setCurrentTab(4)
                            AnalyticsTracker.logSimpleEvent("资产Tab点击")
                            ConfigCacheRegistry.getRateCache().onStop()
                        } else {
                            SsoLoginActivity.start(activity, -1)
                            // The pager did not move, so this re-checks the button of the page
                            // still shown. Otherwise the wallet button would stay checked.
                            activity.checkTabButton(activity.binding.viewPager.currentItem)
                        }
                    }
                }
            }
        }
    }
}
