/*
 * Supplies the three fixed pages of the buy/sell ViewPager2. It picks each page's fragment class
 * by login state and passes asset codes through argument bundles. The login check happens only
 * when a page's fragment is created, so a page already built keeps its fragment class.
 */
package io.garvotix.exchange.dashboard.buysell

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginBuyFragment
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginConvertFragment
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginSellFragment
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import app.auth.session.UserSession

/**
 * Position 0 is swap, or the logged-out sell (convert, when opened for CONVERT) page. Position 1
 * is buy, or the logged-out buy page. Every later position is earn. productType and defAmount
 * reach only the earn page.
 */
class  BuySellPagerAdapter(activity: BaseActivity,
                            private val quickTradeType: QuickTradeType,
                            private val buyAsset: String?,
                            private val payAsset: String?,
                            private val productType: String?,
                            private val defAmount: String?) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // buyAsset is the only asset value shared by all pages; payAsset reaches only the
        // logged-in swap page.
        val asset: String? = buyAsset
        return when (position) {
            0 -> {
                if (UserSession.instance.isLoggedIn()) {
                    val fragment = SwapFragment()
                    val bundle = Bundle()
                    // Only a SWAP launch forwards the caller's pair. Any other type opens swap on
                    // BTC paid with USDT, e.g. a BUY launch for ETH still shows BTC/USDT here.
                    bundle.putString("buyAsset", if (quickTradeType == QuickTradeType.SWAP) asset else "BTC")
                    bundle.putString("payAsset", if (quickTradeType == QuickTradeType.SWAP) payAsset else "USDT")
                    fragment.arguments = bundle
                    fragment
                } else {
                    // The logged-out page gets only buyAsset, under the same SWAP-or-BTC rule, and
                    // never receives payAsset.
                    val fragment = if (quickTradeType == QuickTradeType.CONVERT) UnLoginConvertFragment() else UnLoginSellFragment()
                    val bundle = Bundle()
                    bundle.putString("buyAsset", if (quickTradeType == QuickTradeType.SWAP) asset else "BTC")
                    fragment.arguments = bundle
                    fragment
                }
            }
            1 -> {
                (if (UserSession.instance.isLoggedIn()) BuyCryptoFragment() else UnLoginBuyFragment()).apply {
                    this.arguments = Bundle().apply {
                        putString(
                            "buyAsset",
                            (if (quickTradeType == QuickTradeType.BUY) asset else "").let { if (it != null && it.isEmpty()) "BTC" else it }
                        )
                    }
                }
            }
            else -> {
                EarnFragment().apply {
                    this.arguments = Bundle().apply {
                        // When logged out, earn always opens on BTC whatever buyAsset was, while
                        // productType and defAmount are forwarded either way.
                        putString("asset", if (UserSession.instance.isLoggedIn()) asset else "BTC")
                        putString("productType", productType)
                        putString("defAmount", defAmount)
                    }
                }
            }
        }
    }



    /**
     * The count is fixed at three, so the else branch only ever serves position 2.
     */
    override fun getItemCount() = 3
}
