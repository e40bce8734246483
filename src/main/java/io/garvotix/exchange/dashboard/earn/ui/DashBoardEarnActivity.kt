package io.garvotix.exchange.dashboard.earn.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import io.garvotix.exchange.base.ui.BaseActivity

/**
 * Full-screen host of the earn dashboard ([DashBoardEarnFragment]). Opened from the drawer and
 * from MainNavigator.openEarnDashboard with "goAssetPage", which is handed to the fragment in
 * its arguments.
 */
class DashBoardEarnActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = DashBoardEarnFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("goAssetPage", intent.getBooleanExtra("goAssetPage", false))
            }
            supportFragmentManager.beginTransaction()
                .replace(container.id, fragment, "DashBoardEarnFragment")
                .commit()
        }
    }
}
