package io.garvotix.exchange.trading.ralvovo

import android.content.Intent
import android.view.View
import app.auth.session.UserSession
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowOrderActivity
import io.garvotix.exchange.trading.ralvovo.trader.TraderApplyActivity
import io.garvotix.exchange.trading.ralvovo.trader.TraderSearchActivity
import io.garvotix.exchange.trading.ralvovo.trader.TraderSearchFragment

/**
 * Clicks of the copy-trading page, one instance per control:
 * 0, 1 the trader header's menu and name, 2 the user header's menu, 5 the top bar menu (the
 * copy-trading menu; the trader settings entry only for active traders); 3 "become a trader",
 * 4 "my copy trading" (both need a login); 6 the sort chooser; 7 trader search.
 */
class RalvoVoClickListener(private val fragment: RalvoVoFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0, 1 -> fragment.showPopupMenu(v, true)
            2 -> fragment.showPopupMenu(v, false)
            3 -> {
                if (!UserSession.instance.isLoggedIn) {
                    SsoLoginActivity.start(fragment.requireActivity())
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(), TraderApplyActivity::class.java))
                }
            }
            4 -> {
                if (!UserSession.instance.isLoggedIn) {
                    SsoLoginActivity.start(fragment.requireActivity())
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(), MyFollowOrderActivity::class.java))
                }
            }
            5 -> fragment.showPopupMenu(v, fragment.isTraderActive())
            6 -> fragment.popMenuManager.togglePopup(v, 0, 0)
            else -> fragment.startActivity(
                Intent(fragment.requireContext(), TraderSearchActivity::class.java)
                    .putExtra(TraderSearchFragment.KEY_TRADER, fragment.isTraderActive())
            )
        }
    }
}
