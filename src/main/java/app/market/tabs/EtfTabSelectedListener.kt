/*
 * Guards the second tab of the ETF asset screen behind login. When a logged-out user selects that
 * tab, it opens the login screen and moves the pager back to the first page without animation.
 * Unselect and reselect events are ignored.
 */
package app.market.tabs

import com.google.android.material.tabs.TabLayout

import app.auth.session.UserSession
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.market.ui.etf.EtfMarketAssetActivity

class EtfTabSelectedListener(val etfMarketAssetActivity: EtfMarketAssetActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only position 1 is checked; for a logged-in user, or on any other tab, the selection
        // proceeds normally.
        if (tab.position == 1) {
            if (!UserSession.instance.isLoggedIn) {
                // The second tab needs a login; send the user there and stay on the first tab
                SsoLoginActivity.start(etfMarketAssetActivity)
                etfMarketAssetActivity.activityEtfMarketAssetBinding.viewPager.setCurrentItem(0, false)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

}
