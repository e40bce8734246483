/*
 * Routes a click by its fixed index: 0 opens SSO login, 1 opens SSO registration, and any other
 * index closes the end-side drawer of the host activity.
 */
package io.garvotix.exchange.account.ui.mine

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity

class AccountClickListener(val fragment: AccountFragment, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> SsoLoginActivity.start(fragment.requireActivity())
            1 -> SsoRegisterActivity.start(fragment.requireActivity())
            else -> {
                // The ?. calls skip closing when the fragment has no activity or there is no
                // drawer_layout view.
                fragment.activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
                    ?.closeDrawer(GravityCompat.END)
            }
        }
    }
}
