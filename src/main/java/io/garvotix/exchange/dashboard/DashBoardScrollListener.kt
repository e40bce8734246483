package io.garvotix.exchange.dashboard

import android.view.View
import io.garvotix.exchange.utils.UIUtils
import app.auth.session.UserSession

class DashBoardScrollListener(private val fragment: DashBoardFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (!UserSession.instance.isLoggedIn()) {
            if (scrollY > fragment.scrollOffset) {
                UIUtils.makeVisibility(fragment.binding.llLoginAndSign)
            }else{
                UIUtils.makeGone(fragment.binding.llLoginAndSign)
            }
        }else{
            UIUtils.makeGone(fragment.binding.llLoginAndSign)
        }
    }
}
