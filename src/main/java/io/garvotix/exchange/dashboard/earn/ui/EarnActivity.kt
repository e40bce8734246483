package io.garvotix.exchange.dashboard.earn.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import io.garvotix.exchange.base.ui.BaseActivity

/**
 * Earn screen reached through the router path [EARN]. "targetPath" names the part to show;
 * "earn_balance" asks for the user's earn balances, which the dashboard fragment opens on
 * through its "goAssetPage" argument.
 */
@Route(path = EarnActivity.EARN)
class EarnActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = DashBoardEarnFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("goAssetPage", intent.getStringExtra("targetPath") == "earn_balance")
            }
            supportFragmentManager.beginTransaction()
                .replace(container.id, fragment, "DashBoardEarnFragment")
                .commit()
        }
    }

    companion object {
        const val EARN = "/earn/EarnActivity"
    }
}
