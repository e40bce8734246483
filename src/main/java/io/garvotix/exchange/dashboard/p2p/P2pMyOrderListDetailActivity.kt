package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityP2pMyOrderListDetailBinding

/**
 * The user's P2P orders in four tabs: in progress, completed, cancelled and all
 * (P2pOrderListFragment pages; P2pOrderTabListener names the tabs).
 */
class P2pMyOrderListDetailActivity : BaseActivity() {

    lateinit var binding: ActivityP2pMyOrderListDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityP2pMyOrderListDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        binding.viewPager.adapter = TabPagerAdapter(this, 0)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, P2pOrderTabListener(this, 0)).attach()
    }

    companion object {
        /** Opens the order list (see P2pMyOrderNavigator). */
        @JvmStatic
        fun openMyOrderDetail(activity: BaseActivity, cryptoCode: String?) {
            P2pMyOrderNavigator.openMyOrderDetail(activity, cryptoCode)
        }
    }
}
