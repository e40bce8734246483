package io.garvotix.exchange.dashboard

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.drawerlayout.widget.DrawerLayout
import app.callback2.DelegatingCallback
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity
import io.garvotix.exchange.home.ui.msg.MessageActivity
import io.garvotix.exchange.utils.UIUtils

class DashBoardClickListener(private val fragment: DashBoardFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.activity?.run {
                findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.START)
            }
            1 -> {
                fragment.activity?.run {
                    findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
                }
                AnalyticsTracker.logSimpleEvent("\u9996\u9875\u5934\u50cf\u70b9\u51fb")
            }
            2 -> SsoLoginActivity.launch(fragment.requireActivity(), -1)
            3 -> {
                SsoRegisterActivity.launch(fragment.requireActivity())
            }
            4 -> {
                fragment.requireActivity().run {
                    startActivity(Intent(this, MessageActivity::class.java))
                }
            }
            else ->{
                val context: Context = ContextThemeWrapper(fragment.requireContext(), R.style.PopWindowStyle)
                PopupMenu(context, view!!).run {

                    UIUtils.setForceShowIcon(this)

                    setOnMenuItemClickListener(
                        DelegatingCallback(
                            fragment,
                            8
                        )
                    )
                    inflate(R.menu.menu_home_gift)
                    show()
                }
            }
        }
    }
}
