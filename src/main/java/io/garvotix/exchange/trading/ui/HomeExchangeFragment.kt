/*
 * Runs the trading screen's mode switcher: a tab row plus one container, fm_content, that holds
 * the page for cash, futures, copy trading (LEAD_ORDER) or margin. The current mode lives in
 * exchangeType. It is written to MMKV whenever switchExchangeType loads a page and read back in
 * onViewCreated; onResume then sets the copy-trading tab's visibility before it loads the page, so
 * the tab indices match the mode. Symbol picks arrive from the market-search view model, from
 * onCoinSelected or from the sync helpers. chooseSymbol either writes the symbol into the target
 * mode's activity-scoped view model and switches mode, or forwards it to the child pages. Trader
 * approval, taken from the live apply status or a stored string, controls the copy-trading tab and
 * mode.
 */
package io.garvotix.exchange.trading.ui

import app.analytics.AnalyticsTracker
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentHomeExchangeLayoutBinding
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.draw.util.OnChooseSymbolSendListener
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.cash.PageCashFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.HomeTraderTradingFragment
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.help.BottomTradingTypeMenuDialog
import io.garvotix.exchange.trading.ui.leverage.PageMarginFragment
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchSelected
import app.auth.session.UserSession

/**
 * Coin picks come in through onCoinSelected, which hands them to switchExchangeType and then to
 * chooseSymbol.
 */
class HomeExchangeFragment : BaseFragment(), OnReceiveTradeListener {

    companion object {
        // 根据 isVisible 在第 2 位添加或移除跟单交易 Tab
        fun setTradingTabVisible(tabLayout: TabLayout, isVisible: Boolean) {
            // The tab is found by its text rather than its position, so the lookup works whether
            // or not it was inserted earlier; tabPosition stays -1 when no tab matches.
            val tabTitle = tabLayout.context.getString(R.string.cp_trading)
            var tabPosition = -1
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                if (tab?.text == tabTitle) {
                    tabPosition = i
                    break
                }
            }
            // The tab is added only when absent and removed only when present, so calling this
            // again with the same flag changes nothing; onResume and the status observer both rely
            // on that.
            if (isVisible) {
                if (tabPosition == -1) {
                    val tab = tabLayout.newTab().setText(R.string.cp_trading)
                    // Inserting at index 2 moves margin from index 2 to 3, which is the index
                    // switchExchangeType and showTradeTypeMenu expect for approved traders.
                    tabLayout.addTab(tab, 2)
                }
            } else {
                if (tabPosition != -1) {
                    tabLayout.removeTabAt(tabPosition)
                }
            }
        }
    }

    /**
     * Written only inside switchExchangeType, and only when a page is actually loaded; every call
     * in this class passes false.
     */
    var fromUserAction = false


    /**
     * Assigned in onCreateView, so the tab and container code in the other methods must run after
     * the view is inflated.
     */
    lateinit var binding: FragmentHomeExchangeLayoutBinding

    // 交易模式
    var exchangeType = ExchangeType.CASH


    /**
     * Each view model is fetched lazily from the activity's ViewModelProvider, so it is shared
     * with other fragments of the same activity, and the first access needs the fragment to be
     * attached.
     */
    private val marketSearchViewModel: MarketSearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MarketSearchViewModel::class.java)
    }

    private val cashTradingViewModel: CashTradingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CashTradingViewModel::class.java)
    }

    val marginTradingViewModel: MarginTradingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MarginTradingViewModel::class.java)
    }

    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    private val traderViewModel: TraderViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TraderViewModel::class.java)
    }

    /**
     * 从现货同步合约交易币对。
     * 现货选 BTC/USDT → 合约自动跳 BTC-PERP。
     * ETH/USDT → ETH-PERP，TRX/USDT → TRX-PERP，PEPE/USDT → 1000PEPE-PERP。
     */
    fun syncFuturesFromCash() {
        // Null values fall back to the BTC pairs. For example, cash "ETH3L/USDT" splits to
        // "ETH3L", loses "3L" and becomes "ETH-PERP".
        val cashSymbol = cashTradingViewModel.symbolData.value ?: "BTC/USDT"
        val currentFuturesSymbol = futuresViewModel.symbolData.value ?: "BTC-PERP"

        // 一键转换 + 映射（PEPE/SHIB 自动转为 1000PEPE/1000SHIB）
        val futuresSymbol = run {
            // An empty cash symbol yields null, and the elvis operator after run returns before
            // futures is touched.
            if (cashSymbol.isNotEmpty()) {
                val coinName = cashSymbol.split("/")[0]
                    .replace("$", "")
                    .replace("3L", "")
                    .replace("5L", "")
                    .replace("3S", "")
                    .replace("5S", "")
                // PEPE/SHIB 加 1000 前缀
                val name = when (coinName) {
                    "PEPE", "SHIB" -> "1000${coinName}"
                    else -> coinName
                }
                "$name-PERP"
            } else {
                null
            }
        } ?: return

        // 未变化不刷新
        if (currentFuturesSymbol.equals(futuresSymbol, true)) return

        // 查合约产品，无合约直接返回
        val productFutures = AppHelpers.getProductFutures(futuresSymbol) ?: return

        // 更新合约币对与产品并保存
        futuresViewModel.symbolData.value = futuresSymbol
        // Symbol and product are written as a pair, then the symbol is saved under FUTURES through
        // saveLastSymbol.
        futuresViewModel.productFutures.value = productFutures
        BaseSocketViewModel.saveLastSymbol(ExchangeType.FUTURES, futuresSymbol)
    }

    /**
     * 从现货同步杠杆交易币对
     * 现货选 ETH/USDT → 杠杆 ETH/USDT
     * 币对需在产品缓存中存在才切换
     */
    fun syncMarginFromCash() {
        // 1. 取现货当前币对
        val cashSymbol = cashTradingViewModel.symbolData.value ?: "BTC/USDT"
        // The markers are stripped from the whole pair, not only from the base coin, so
        // "BTC5S/USDT" becomes "BTC/USDT" and stays in margin's slash format.
        val cashclearName = cashSymbol
            .replace("$", "")
            .replace("3L", "")
            .replace("5L", "")
            .replace("3S", "")
            .replace("5S", "")

        // 2. 拿杠杆当前币对，避免重复刷新
        val currentMarginSymbol = marginTradingViewModel.symbolData.value ?: "BTC/USDT"

        // 3. 核心判断：字符串为空 / 无变化直接返回
        if (cashclearName.isNullOrEmpty() || cashclearName.equals(currentMarginSymbol, ignoreCase = true)) return

        marginTradingViewModel.run {
          // Unlike the futures sync, no product object is stored. The pair is switched only when
          // the product cache contains it; otherwise margin keeps its current symbol.
          if(ConfigCacheRegistry.getProductCache().containsSymbol(cashclearName) ){
            // 4. 币对有效：更新数据 + 保存
            marginTradingViewModel.symbolData.value = cashclearName
            BaseSocketViewModel.saveLastSymbol(ExchangeType.MARGIN, cashclearName)
          }
        }

    }

    /**
     * 从杠杆同步合约交易币对
     * 杠杆选 ETH/USDT → 合约 ETH-PERP
     */
    fun syncFuturesFromMargin() {
        val marginSymbol = marginTradingViewModel.symbolData.value ?: "BTC/USDT"
        val currentFuturesSymbol = futuresViewModel.symbolData.value ?: "BTC-PERP"

        // An empty margin symbol stops here; the BTC fallbacks above cover only null values.
        if (marginSymbol.isEmpty()) return

        // PEPE/SHIB get the 1000 prefix, so "PEPE/USDT" maps to "1000PEPE-PERP". If the lookup below
        // returns null, the method returns early.
        val futuresSymbol = marginSymbol.split("/")[0]
            .replace("$", "")
            .replace("3L", "")
            .replace("5L", "")
            .replace("3S", "")
            .replace("5S", "")
            .let { if (it == "PEPE" || it == "SHIB") "1000$it" else it } + "-PERP"

        // 未变化不刷新
        if (currentFuturesSymbol.equals(futuresSymbol, true)) return

        // 查合约产品，无合约直接返回
        val productFutures = AppHelpers.getProductFutures(futuresSymbol) ?: return

        // Uses the same write-then-save order as syncFuturesFromCash, so both sync paths leave
        // futures in the same state for the same base coin.
        futuresViewModel.symbolData.value = futuresSymbol
        futuresViewModel.productFutures.value = productFutures
        BaseSocketViewModel.saveLastSymbol(ExchangeType.FUTURES, futuresSymbol)
    }

    /**
     * Loads the page for a mode into fm_content and selects its tab. When the effective type
     * equals the current one and a page is already shown, nothing happens, not even the MMKV
     * write.
     */
    fun switchExchangeType(newExchangeType: ExchangeType, fromUserAction: Boolean) {
        // Copy trading is only available to approved traders; others fall back to futures.
        val newExchangeType =
            if (newExchangeType == ExchangeType.LEAD_ORDER && !isTraderApproved()) ExchangeType.FUTURES else newExchangeType
        // The childCount check makes the first call load a page even when the type equals the
        // default CASH. Each page is committed at once, so that the tab selection that follows finds
        // it in fm_content and commits no second page.
        if (this.exchangeType != newExchangeType || binding.fmContent.childCount == 0) {
            // exchangeType is updated before the commit and the tab selection, so anything that
            // runs during them already sees the new mode.
            this.exchangeType = newExchangeType
            this.fromUserAction = fromUserAction
            // Stored under last_exchange_type, the key onViewCreated reads to restore the mode the
            // next time the view is created.
            MMKV.defaultMMKV().encode("last_exchange_type", exchangeType.getName())

            when (newExchangeType) {
                ExchangeType.CASH -> {
                    childFragmentManager.beginTransaction().apply {
                        val bundle = Bundle()
                        val pageCashFragment = PageCashFragment()
                        pageCashFragment.arguments = bundle
                        replace(R.id.fm_content, pageCashFragment, null)
                        commitNow()
                    }

                    // The tab indices assume this order: cash 0, futures 1, copy trading 2
                    // (present only for approved traders), then margin.
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))

                }

                ExchangeType.FUTURES -> {
                    childFragmentManager.beginTransaction().apply {
                        val bundle = Bundle()
                        val futuresFragment = HomeFuturesFragment()
                        futuresFragment.arguments = bundle
                        replace(R.id.fm_content, futuresFragment, null)
                        commitNow()
                    }

                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                }

                // Reached only by approved traders, because the fallback above turns LEAD_ORDER
                // into FUTURES for everyone else.
                ExchangeType.LEAD_ORDER -> {
                    childFragmentManager.beginTransaction().apply {
                        val fragment = HomeTraderTradingFragment()
                        replace(R.id.fm_content, fragment, null)
                        commitNow()
                    }

                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2))
                }

                ExchangeType.MARGIN -> {
                    childFragmentManager.beginTransaction().apply {
                        val bundle = Bundle()
                        val marginFragment = PageMarginFragment()
                        marginFragment.arguments = bundle
                        replace(R.id.fm_content, marginFragment, null)
                        commitNow()
                    }

                    // Margin is at 3 when the copy-trading tab exists and at 2 otherwise; an
                    // unapproved user sees cash, futures, margin.
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(if (isTraderApproved()) 3 else 2))
                }

                else ->
                {
                    // Any other type loads the futures page and selects tab 1, while exchangeType
                    // keeps the value that was passed in.
                    childFragmentManager.beginTransaction().apply {
                        val bundle = Bundle()
                        val futuresFragment = HomeFuturesFragment()
                        futuresFragment.arguments = bundle
                        replace(R.id.fm_content, futuresFragment, null)
                        commitNow()
                    }

                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeExchangeLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        // The tab visibility is set before switchExchangeType, so the indices it selects already
        // match the approval state. The switch then loads the restored mode, or returns early when
        // that page is already showing.
        super.onResume()

        // 页面统计代码
        AnalyticsTracker.logFragmentScreen(this, "交易页")

        // 首次进入弹出选择模式
        val isSeeTradeMenuOver = MMKV.defaultMMKV().decodeBool("is_see_trade_menu_over", false)
        // The menu appears on every resume until is_see_trade_menu_over is stored as true; this
        // class only reads that flag.
        if (!isSeeTradeMenuOver) {
            showTradeTypeMenu()
        }

        // 根据是否交易员，控制 跟单交易 Tab 显示/隐藏
        setTradingTabVisible(binding.tabLayout, isTraderApproved())

        // 切换模式
        switchExchangeType(exchangeType, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each existing tab's view opens the mode menu on click, so tapping any of these tabs
        // shows the chooser.
        for (i in 0 until binding.tabLayout.getTabCount()) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.view?.setOnClickListener {
                showTradeTypeMenu()
            }
        }

        // TabLayout 选中监听
        binding.tabLayout.addOnTabSelectedListener(HomeTabSelectedListener(this))

        // The saved mode is read here, before onResume, so the first switchExchangeType loads the
        // last used page; a missing key falls back to CASH's name.
        exchangeType = ExchangeType.getExchangeTypeByAc(
            MMKV.defaultMMKV().decodeString(
                "last_exchange_type",
                ExchangeType.CASH.name)
        )



        // ==================== 关键监听 ====================

        // 监听全局搜索交易对
        marketSearchViewModel.recentSearches.observe(viewLifecycleOwner) {
            // A null value ends the observer without doing anything.
            val selected = it as MarketSearchSelected? ?: return@observe
            chooseSymbol(selected.symbol, selected.drawType, selected.tradingType)
        }

        // 监听交易员状态
        traderViewModel.applyStatus.observe(viewLifecycleOwner) {
            // On a successful status, tab visibility is recomputed and the mode is applied again.
            // For example, a user in LEAD_ORDER who is no longer approved is moved to FUTURES by
            // the fallback in switchExchangeType.
            if (it.isSuccess) {
                setTradingTabVisible(binding.tabLayout, isTraderApproved())
                switchExchangeType(exchangeType, false)
            }
        }
    }

     /**
      * Each branch fires only when the symbol belongs to a mode other than the current one; it
      * writes the symbol into that mode's view model, saves it and switches. When the mode already
      * matches, or drawType is none of these four, the pick goes to the child pages instead.
      */
     fun chooseSymbol(symbol: String?, drawType: DrawType, tradingType: TradingType) {
        if (drawType == DrawType.Trading_Cash && exchangeType != ExchangeType.CASH) {
            cashTradingViewModel.symbolData.value = symbol
            BaseSocketViewModel.saveLastSymbol(ExchangeType.CASH, symbol)
            switchExchangeType(ExchangeType.CASH, false)
            return
        }

        // 杠杆
        if (drawType == DrawType.Trading_Margin && exchangeType != ExchangeType.MARGIN) {
            marginTradingViewModel.symbolData.value = symbol
            BaseSocketViewModel.saveLastSymbol(ExchangeType.MARGIN, symbol)
            switchExchangeType(ExchangeType.MARGIN, false)
            return
        }

        // 期货
        if (drawType == DrawType.Futures && exchangeType != ExchangeType.FUTURES) {
            futuresViewModel.symbolData.value = symbol
            symbol ?.let {
                // The product is looked up in the config futures cache only for a non-null symbol,
                // so a null symbol leaves the old product in place.
                futuresViewModel.productFutures.value = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(it)
            }

            BaseSocketViewModel.saveLastSymbol(ExchangeType.FUTURES, symbol)
            switchExchangeType(ExchangeType.FUTURES, false)
            return
        }
        // 跟单
        if (drawType == DrawType.Lead_Order && exchangeType !=  ExchangeType.LEAD_ORDER) {
            // Copy trading shares the futures view model, so a lead-order pick also changes the
            // futures symbol and product.
            futuresViewModel.symbolData.value =  symbol
            symbol ?.let {
                futuresViewModel.productFutures.value = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(it)
            }
            BaseSocketViewModel.saveLastSymbol(ExchangeType.LEAD_ORDER,  symbol)
            switchExchangeType(ExchangeType.LEAD_ORDER, false)
            return
        }
        // 广播给子 Fragment
        childFragmentManager.fragments.filterIsInstance<OnChooseSymbolSendListener>()
            .forEach { it.onDrawSymbolSelected(symbol, drawType, tradingType) }
    }

    /**
     * 显示交易类型选择菜单
     */
    fun showTradeTypeMenu() {
        // Starts from exchangeType and overrides it with the selected tab; when no tab is selected
        // (position -1), the current mode is kept.
        var selectedType = exchangeType
        // 根据当前Tab确定选中的交易类型
        when (binding.tabLayout.selectedTabPosition) {
            0 -> selectedType = ExchangeType.CASH
            1 -> selectedType = ExchangeType.FUTURES
            // Index 2 means copy trading only when that tab is present and margin otherwise; index
            // 3 exists only for approved traders.
            2 ->selectedType =   if (isTraderApproved())ExchangeType.LEAD_ORDER else ExchangeType.MARGIN
           3 -> selectedType = ExchangeType.MARGIN
        }

        val bundle = Bundle().apply {
            // The dialog receives the preselected type under the "type" key and is shown in the
            // child fragment manager with the tag pop_menu.
            putSerializable("type", selectedType)
        }

        // 创建并显示底部弹窗
        BottomTradingTypeMenuDialog().apply {
            arguments = bundle
        }.show(childFragmentManager, "pop_menu")
    }

    /**
     * The mode switch runs first, so exchangeType already holds the coin's mode when chooseSymbol
     * runs later. If drawType matches that mode, chooseSymbol skips its switch branches and
     * broadcasts the coin name to the child pages.
     */
    override fun onCoinSelected(coinNameBean: CoinNameBean) {
        // 切换到对应的交易模式
        switchExchangeType(coinNameBean.exchangeType, false)

        // 如果币种名称不为空，延迟选择交易对
        if (!coinNameBean.coinName.isNullOrEmpty()) {
            // Only a non-empty coin name is forwarded, 70 ms later through the root view's message
            // queue. The switch above has already committed its page synchronously with commitNow.
            requireView().postDelayed(
                {

                    chooseSymbol(coinNameBean.coinName, coinNameBean.drawType, coinNameBean.tradeType)
                },
                70
            )
        }
    }

    /**
     * 判断当前用户是否为已审核的交易员（approved 或 active 状态才显示跟单交易 Tab）
     */
    fun isTraderApproved(): Boolean {
        // Logged-out users are never approved. Live applyStatus data takes priority, and the
        // stored trader_status string is used only when that data is null; a missing string means
        // not approved. Either source counts only "approved" and "active".
        if (!UserSession.instance.isLoggedIn) return false
        val status = traderViewModel.applyStatus.value?.data
        return if (status == null) {
            val mmkvStatus = MMKV.defaultMMKV().decodeString("trader_status") ?: return false
            UserSession.instance.isLoggedIn && (mmkvStatus == "approved" || mmkvStatus == "active")
        } else {
            UserSession.instance.isLoggedIn && (status.status == "approved" || status.status == "active")
        }
    }
}
