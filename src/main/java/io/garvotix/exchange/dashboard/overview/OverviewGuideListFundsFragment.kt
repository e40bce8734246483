/*
 * Shows up to two guide cards from the guide list held in the activity-scoped OverViewViewModel
 * and turns a guide's link into navigation. onViewCreated observes the list and fills the cards
 * from the first entry of each group, and onDestroyView drops that observer. The cards' click
 * listeners reach back into openGuideLink, which checks the link against a fixed chain of
 * substrings. The first branch that matches decides the target screen, and a link that matches
 * none opens in a web view.
 */
package io.garvotix.exchange.dashboard.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.FmOverviewGuideListLayoutBinding
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.main.webview.CustomWebViewActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.dashboard.myassets.GuideEntity
import io.garvotix.library.core.language.LanguageUtil
import app.cache.ConfigCacheRegistry
import app.loadstate.LoadResult
import app.websocket.ApiHostProvider

import java.util.Locale

class OverviewGuideListFundsFragment : BaseFragment() {

    private lateinit var binding: FmOverviewGuideListLayoutBinding
    private lateinit var viewModel: OverViewViewModel

    // Opens the screen matching a guide link, falling back to a web view.
    fun openGuideLink(link: String?) {
        // TextUtils.isEmpty also returns true for null, so the link!! that follows cannot throw.
        if (TextUtils.isEmpty(link)) {
            return
        }
        // Branches are tested top to bottom and only the first match runs, so where a new pattern
        // sits in the chain changes which screen a link opens.
        if (link!!.contains("assets-recharge/")) {
            val seg = link.split("/").toTypedArray()
            // Kotlin's split keeps trailing empty strings. A link ending in "assets-recharge/"
            // therefore has an empty tag and opens the coin list, while ".../assets-recharge/USDT"
            // opens deposit for USDT.
            val tag = seg[seg.size - 1]
            if (TextUtils.isEmpty(tag)) {
                CoinListActivity.start(getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
            } else {
                DepositCoinActivity.start(getHostActivity(), tag)
            }
        } else if (link.contains("/task-rewards")) {
            CustomWebViewActivity.start(requireActivity(), link)
        } else if (link.contains("security/kyc")) {
            KYCActivity.start(getHostActivity())
        } else if (link.contains("cashtrade-spottrading/")) { //cash trading
            val seg = link.split("/").toTypedArray()
            // The symbol is built from the last two segments in reverse order, so ".../X/Y"
            // becomes "Y/X". If the product cache does not know that symbol, the tap does nothing.
            val symbol = seg[seg.size - 1] + "/" + seg[seg.size - 2]
            if (ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                val coinNameBean = CoinNameBean(symbol, TradingType.BUY, ExchangeType.CASH)
                MainActivity.openTradeWithCoin(requireActivity(), coinNameBean)
            }
        } else if (link.contains("margin-trading/")) { //Margin Trading
            val seg = link.split("/").toTypedArray()
            val symbol = seg[seg.size - 1] + "/" + seg[seg.size - 2]
            if (ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                val coinNameBean = CoinNameBean(symbol, TradingType.BUY, ExchangeType.MARGIN)
                MainActivity.openTradeWithCoin(requireActivity(), coinNameBean)
            }
        } else if (link.contains("futures-perpetualcontract-trading/")) { //contract
            val seg = link.split("/").toTypedArray()
            val symbol = seg[seg.size - 1]
            // The lookup uses the upper-cased symbol, but CoinNameBean receives it in its original
            // case.
            if (ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol.uppercase(Locale.ROOT)) != null) {
                val coinNameBean = CoinNameBean(symbol, TradingType.BUY, ExchangeType.FUTURES)
                MainActivity.openTradeWithCoin(requireActivity(), coinNameBean)
            }
        } else if (link.contains("/staking")) { //staking
            // The staking and DeFi branches both open the earn dashboard with the same false
            // argument.
            MainActivity.openEarnDashboard(requireActivity(), false)
        } else if (link.contains("/DeFi")) { //defi
            MainActivity.openEarnDashboard(requireActivity(), false)
        } else if (link.contains("/dotslot")) {
            CustomWebViewActivity.start(requireActivity(), link)
        } else if (link.contains("/zalvara")) { //zalvara
            // This takes the text after "zalvara/" and splits it on "/". The detail screen gets the
            // first two segments; fewer than two opens the list.
            val launch = link.substringAfter("zalvara/", "")
            if (TextUtils.isEmpty(launch)) {
                ZalvaraActivity.start(getHostActivity())
            } else {
                val segments = launch.split("/").toTypedArray()
                if (segments.size > 1) {
                    ZalvaraDetailActivity.start(getHostActivity(), segments[0], segments[1])
                } else {
                    ZalvaraActivity.start(getHostActivity())
                }
            }
        } else if (link.contains("/platform-token")) { //Ecology
            val activity: Activity = getHostActivity()
            activity.startActivity(Intent(activity, BtmxEcologyActivity::class.java))
        } else if (link.endsWith("discover/topics")) {  //Discover
            WebLinks.openDiscover(requireActivity())
        } else if (link.contains("discover/topics/")) {
            val segments = link.split("/").toTypedArray()
            val topicId = segments[segments.size - 1]
            // The page URL is the API base URL, then the current language code, then
            // "/discover/category/" and the topic id. The same last segment is also passed as the
            // third argument.
            val openUrl = ApiHostProvider.getInstance().getBaseUrl() + LanguageUtil.getLanguageCode() + "/discover/category/" + topicId
            BridgeWebViewActivity.start(requireActivity(), openUrl, segments[segments.size - 1], false)
        } else {
            CustomWebViewActivity.start(requireActivity(), link)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is a lateinit set only here, so onViewCreated and the observer depend on
        // onCreateView having run first.
        binding = FmOverviewGuideListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives as long as the activity, so observers tied to this view's lifecycle
        // owner are removed when the view is torn down.
        viewModel.activityGuideListLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the view model to the activity means this fragment reads the same guide list as
        // other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity())[OverViewViewModel::class.java]
        viewModel.activityGuideListLiveData.observe(viewLifecycleOwner) { result: LoadResult<*> ->
            if (result.isSuccess()) {
                // This is an unchecked cast. A payload of another class throws here, and only a
                // non-null data field goes on to fill the cards.
                val response = result.data as BaseHttpResult<GuideEntity?>
                if (response.data != null) {
                    // An empty first group returns early, so the second card is not filled either,
                    // even when group2 has entries.
                    if (response.data!!.group1.isEmpty()) {
                        return@observe
                    }
                    val entity = response.data!!
                    if (entity.group1.isNotEmpty()) {
                        // defaultIndex is 0, so only the first guide of each group is ever shown.
                        val guide1 = entity.group1[defaultIndex]
                        binding.tvGroup1Title.text = guide1.title
                        binding.tvGroup1Text.text = guide1.description
                        binding.btnGroup1Button.text = guide1.buttonText
                        binding.btnGroup1Button.setOnClickListener(OverviewGuideClickListener(this, guide1, defaultIndex))
                        // The cards stay hidden until a guide fills them.
                        binding.root.visibility = View.VISIBLE
                    }
                    if (entity.group2.isNotEmpty()) {
                        val guide2 = entity.group2[defaultIndex]
                        binding.tvGroup2Title.text = guide2.title
                        binding.tvGroup2Text.text = guide2.description
                        binding.btnGroup2Button.text = guide2.buttonText
                        binding.btnGroup2Button.setOnClickListener(OverviewGuideClickListener(this, guide2, 1))
                        // The image is loaded only for the second card and only when its URL is
                        // non-empty. Otherwise ivImage keeps whatever it already showed.
                        if (!TextUtils.isEmpty(guide2.imgUrl)) {
                            Glide.with(requireActivity()).load(guide2.imgUrl).into(binding.ivImage)
                        }
                        // The second card's container is shown or hidden on each successful
                        // result, depending on whether group2 has entries.
                        binding.viewGroup2.visibility = View.VISIBLE
                    } else {
                        binding.viewGroup2.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
