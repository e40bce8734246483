package io.garvotix.exchange.dashboard.buysell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import app.register.reset.ClickDispatcher
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.databinding.ActivityBuySellConvertBinding

/**
 * Host of the quick-trade pages: swap (or the logged-out sell page), buy and earn, one tab each.
 *
 * Extras: "quickTrade" (QuickTradeType) picks the opening tab; "buyAsset" (or the older
 * "defTrade") and "payAsset" preselect the assets; "defType" is the earn product type and
 * "defAmount" the earn amount.
 */
class ActivityBuySellConvert : BaseActivity() {

    lateinit var binding: ActivityBuySellConvertBinding

    var quickTradeType: QuickTradeType = QuickTradeType.BUY
    var buyAsset: String? = null
    var payAsset: String? = null
    var defType: String? = null
    var defAmount: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuySellConvertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        quickTradeType = intent.getSerializableExtra("quickTrade") as? QuickTradeType ?: QuickTradeType.BUY
        buyAsset = intent.getStringExtra("buyAsset") ?: intent.getStringExtra("defTrade")
        payAsset = intent.getStringExtra("payAsset")
        defType = intent.getStringExtra("defType")
        defAmount = intent.getStringExtra("defAmount")

        binding.ivBack.setOnClickListener(ClickDispatcher(this, 15))

        binding.viewPager.adapter =
            BuySellPagerAdapter(this, quickTradeType, buyAsset, payAsset, defType, defAmount)
        // Every page stays alive so switching tabs keeps the entered amounts.
        binding.viewPager.offscreenPageLimit = 2
        val titles = intArrayOf(
            R.string.dashboard_bsc_tab_swap,
            R.string.dashboard_bsc_tab_buy,
            R.string.dashboard_bsc_tab_earn
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
        binding.viewPager.setCurrentItem(tabOf(quickTradeType), false)

        // The swap page's balances, assets and conversion limits are shared by the pages through
        // the activity's view model; they are loaded once here for a signed-in user. A guest's
        // pages show the public prices of the assets instead.
        if (UserSession.instance.isLoggedIn()) {
            ViewModelProvider(this)[BuySellConvertViewModel::class.java].loadSpotBalance()
        } else {
            ViewModelProvider(this)[BuySellConvertViewModel::class.java].loadPublicCryptoPrice()
        }
    }

    /** Swap and convert open the first page, buy the second, earn the third. */
    fun tabOf(type: QuickTradeType): Int = when (type) {
        QuickTradeType.SWAP, QuickTradeType.CONVERT -> 0
        QuickTradeType.BUY -> 1
        QuickTradeType.EARN -> 2
    }

    /**
     * The signed-out pages start the login from this screen (request 53), so its result comes
     * here; it goes on to the page shown (the pager adds each page under "f" and its position),
     * whose handler reopens the screen signed in.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
            ?.onActivityResult(requestCode, resultCode, data)
    }

    /** Moves to the tab of the given trade type. */
    fun switchTo(type: QuickTradeType) {
        binding.viewPager.setCurrentItem(tabOf(type), true)
    }

    companion object {

        /** The launcher object, for callers that go through it directly. */
        @JvmField
        val navigator = BuySellConvertNavigator

        /**
         * Opens the screen on the tab of quickTradeType. payAsset defaults to "", defType and
         * defAmount to null.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            quickTradeType: QuickTradeType,
            buyAsset: String?,
            payAsset: String? = "",
            defType: String? = null,
            defAmount: String? = null
        ) {
            BuySellConvertNavigator.launch(context, quickTradeType, buyAsset, payAsset, defType, defAmount)
        }

        /** Same as launch. */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            quickTradeType: QuickTradeType,
            buyAsset: String?,
            payAsset: String? = "",
            defType: String? = null,
            defAmount: String? = null
        ) {
            launch(context, quickTradeType, buyAsset, payAsset, defType, defAmount)
        }
    }
}
