package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.p2p.TabPagerAdapter
import io.garvotix.exchange.databinding.ActivityFuturesOrderListDetailBinding

/**
 * Futures records in five tabs: order history, fill history, liquidations, funding payments and
 * balance changes. Extras: "extra_symbol" (filters the order history) and "isRalvoVo" (copy-trading
 * records instead of the user's own).
 */
class FuturesOrderListDetailActivity : BaseActivity() {

    lateinit var binding: ActivityFuturesOrderListDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuturesOrderListDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }

        binding.viewPager.adapter = TabPagerAdapter(this, 1)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, OrderTabClickListener(this)).attach()
    }
}
