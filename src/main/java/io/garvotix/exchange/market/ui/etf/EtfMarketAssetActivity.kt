/*
 * A screen with two tabbed pages over a ViewPager2: position 0 holds the ETF market list and
 * position 1 the user's ETF holdings. TabLayoutMediator keeps the tabs and pages in step, with
 * CallbackDispatcher setting each tab up. A separate tab-selection listener reacts to tab changes.
 * The back arrow finishes the activity, and the about icon sends ABOUT_ACTION to
 * EarnClickDispatcher.
 */
package io.garvotix.exchange.market.ui.etf

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.market.tabs.EtfTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.databinding.ActivityEtfMarketAssetBinding
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.market.ui.etf.tab.EtfAssetFragment
import io.garvotix.exchange.market.ui.etf.tab.EtfMarketFragment

/**
 * Leveraged ETFs: all ETF markets, and the user's ETF holdings (login required). The question mark
 * opens the ETF explanation.
 */
class EtfMarketAssetActivity : BaseActivity() {

    /**
     * Set in onCreate before any view is used. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityEtfMarketAssetBinding: ActivityEtfMarketAssetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityEtfMarketAssetBinding = ActivityEtfMarketAssetBinding.inflate(layoutInflater)
        val binding = activityEtfMarketAssetBinding
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.ivAbout.setOnClickListener(EarnClickDispatcher(this, ABOUT_ACTION))

        // FragmentStateAdapter creates each page only when it is needed, and may destroy and
        // recreate it. Every position other than 0 gives the holdings page.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) EtfMarketFragment() else EtfAssetFragment()
        }
        // The adapter must already be set here, because attach throws when the ViewPager2 has no
        // adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CallbackDispatcher(this, 3)).attach()
        binding.tabLayout.addOnTabSelectedListener(EtfTabSelectedListener(this))
    }

    companion object {
        /** Any action EarnClickDispatcher does not know opens the ETF explanation from here. */
        const val ABOUT_ACTION = 99
    }
}
