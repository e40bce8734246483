/*
 * Supplies the pages for many ViewPager2 screens from a single FragmentStateAdapter. Each
 * secondary constructor fixes a page-type constant, a host object, and the fragment manager and
 * lifecycle that own the pages; the private primary constructor stores them. getItemCount and
 * createFragment both branch on pageType, so the count for a type must match the positions its
 * createFragment branch handles. Most branches cast host to the screen or data class they expect
 * and copy values from it, such as an asset, a symbol or a trader id, into the new page's argument
 * Bundle. The host is read each time a page is created, so a page gets the host's values as they
 * are at that moment.
 */
package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.garvotix.exchange.balance.ui.balance.ralvovo.BalanceRalvoVoFragment
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentRecordActivity
import io.garvotix.exchange.balance.ui.farming.fragment.ElectricityBillRecordFragment
import io.garvotix.exchange.balance.ui.farming.fragment.PaymentRecordFragment
import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentRewardHistoryFragment
import io.garvotix.exchange.balance.ui.future.AssetSettlementFragment
import io.garvotix.exchange.balance.ui.future.FundingRateHistoryFragment
import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment
import io.garvotix.exchange.balance.ui.future.FuturesContractDetailFragment
import io.garvotix.exchange.balance.ui.future.FuturesContractInfoFragment
import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment
import io.garvotix.exchange.balance.ui.future.RealTimeFundingRateFragment
import io.garvotix.exchange.balance.ui.future.TakeoverRecordFragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.DashBoardFragment
import io.garvotix.exchange.dashboard.earn.ui.EarnFundedFragment
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnMyAssetsFragment
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnOverViewFragment
import io.garvotix.exchange.dashboard.myassets.Assets
import io.garvotix.exchange.dashboard.myassets.FmYourAssetDetailCashBalance
import io.garvotix.exchange.dashboard.myassets.FmYourAssetDetailEarnBalance
import io.garvotix.exchange.dashboard.myassets.FmYourAssetDetailFutureBalance
import io.garvotix.exchange.dashboard.myassets.FmYourAssetDetailMarginBalance
import io.garvotix.exchange.dashboard.p2p.P2pActivity
import io.garvotix.exchange.dashboard.p2p.fragment.P2pBuyFragment
import io.garvotix.exchange.dashboard.p2p.fragment.P2pSellFragment
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity
import io.garvotix.exchange.home.ui.ecology.fragment.AsdOtherFragment
import io.garvotix.exchange.home.ui.ecology.fragment.BtmxFinancialFragment
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToFragment
import io.garvotix.exchange.home.ui.ecology.token_open.TokenDetailFragment
import io.garvotix.exchange.kline.ui.fragment.CurrencyIntroductionFragment
import io.garvotix.exchange.kline.ui.fragment.EtfMergeSplitRecordFragment
import io.garvotix.exchange.kline.ui.fragment.EtfRebalancedRecordFragment
import io.garvotix.exchange.kline.ui.fragment.KlineOrderListFragment
import io.garvotix.exchange.kline.ui.fragment.LatestTradeFragment
import io.garvotix.exchange.kline.ui.klinebeta.BaseKlineActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.entitiy.Product
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderPositionTabFragment
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowTraderOrderPositionFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowTraderFragment
import io.garvotix.exchange.trading.options.contracts.AvailableContractsFragment
import io.garvotix.exchange.trading.options.contracts.AvailableTabContractsFragment
import io.garvotix.exchange.trading.options.history.OptHistoryFragment
import io.garvotix.exchange.trading.options.history.OptTabHistoryFragment
import io.garvotix.exchange.trading.options.position.OptPositionsFragment
import io.garvotix.exchange.trading.options.position.OptTabPositionFragment
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.order.openorder.FutureOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFactory
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionSummaryFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment
import io.flutter.embedding.android.ScreenHelpers
import app.loadstate.LoadResult

/**
 * Pager adapter whose pages depend on [pageType]; [host] is the screen or data the pages are built from.
 */
class MultiPageFragmentAdapter private constructor(
    val pageType: Int, val host: Any,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Page-type values are compared only in getItemCount and createFragment. Types 2, 3, 5, 9 and
     * 10 have no dedicated constructor and are reached through the generic (host, activity,
     * pageType) constructor. Every other type has its own constructor that fixes the value.
     */
    companion object {
        const val TYPE_BALANCE_FUTURES = 0
        const val TYPE_BALANCE_COPY_TRADING = 1

        const val TYPE_ELECTRICITY_BILL = 2
        const val TYPE_FINANCIAL_PRODUCT = 3
        const val TYPE_FUTURES_HOME = 4
        const val TYPE_FUTURES_RISK_ASSETS = 5
        const val TYPE_EARN_ORDER = 6
        const val TYPE_FM_YOUR_ASSET = 7
        const val TYPE_P2P = 8

        const val TYPE_BTMX_ECOSYSTEM = 9
        const val TYPE_KLINE_TAB = 10

        const val TYPE_MAIN_ACTIVITY_HOME = 11
        const val TYPE_COPY_TRADING_DETAIL = 12
        const val TYPE_OPTIONS_AVAILABLE_CONTRACTS = 13

        const val TYPE_OPTIONS_HISTORY_CONTRACTS = 14

        const val TYPE_OPTIONS_POSITION = 15

        const val TYPE_FUTURE_PAGE = 16

        const val TYPE_TRADE_ORDER_POSITION_TAB = 17

        const val TYPE_TRADE_ORDER_TAB = 18

    }

    /**
     * The Assets object itself is the host, and every one of the four pages receives it as a
     * Serializable under "asset". The pages are owned by the activity's supportFragmentManager and
     * follow the activity lifecycle.
     */
    constructor(activity: FragmentActivity, assets: Assets) : this(
        TYPE_FM_YOUR_ASSET, assets, activity.supportFragmentManager, activity.lifecycle
    )

    /**
     * Host and parent are separate roles. The host is the object that createFragment reads, and
     * the parent supplies the childFragmentManager and lifecycle that own the pages. For this
     * type, createFragment does not read the host.
     */
    constructor(fragment: FuturePageFragment, parentFragment: Fragment) : this(
        TYPE_FUTURE_PAGE, fragment, parentFragment.childFragmentManager, parentFragment.lifecycle
    )

    /**
     * The host is stored but not read: both pages are AvailableContractsFragment, and they differ
     * only in their "period" argument.
     */
    constructor(fragment: AvailableTabContractsFragment, parentFragment: Fragment) : this(
        TYPE_OPTIONS_AVAILABLE_CONTRACTS,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Options history pages, built as two OptHistoryFragment instances that differ by period. The
     * host is not read when a page is created.
     */
    constructor(fragment: OptTabHistoryFragment, parentFragment: Fragment) : this(
        TYPE_OPTIONS_HISTORY_CONTRACTS,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Options position pages, built as two OptPositionsFragment instances that differ by period.
     */
    constructor(fragment: OptTabPositionFragment, parentFragment: Fragment) : this(
        TYPE_OPTIONS_POSITION,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Balance futures screen with two pages, one for positions and one for the margin list. Both
     * pages start with an empty argument Bundle.
     */
    constructor(fragment: BalanceFuturesFragment, parentFragment: Fragment) : this(
        TYPE_BALANCE_FUTURES, fragment, parentFragment.childFragmentManager, parentFragment.lifecycle
    )

    /**
     * Single-page type. getItemCount returns 1, and createFragment picks the page class from the
     * host's approval check, not from the position.
     */
    constructor(fragment: BalanceRalvoVoFragment, parentFragment: Fragment) : this(
        TYPE_BALANCE_COPY_TRADING,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Copy-trading detail. Both pages read traderId from this host, so the host must have it set
     * before ViewPager2 asks for a page.
     */
    constructor(fragment: FollowOrderPositionTabFragment, parentFragment: Fragment) : this(
        TYPE_COPY_TRADING_DETAIL,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Earn screen with overview and my-assets pages, owned by the parent fragment's
     * childFragmentManager.
     */
    constructor(fragment: EarnFundedFragment, parentFragment: Fragment) : this(
        TYPE_EARN_ORDER, fragment, parentFragment.childFragmentManager, parentFragment.lifecycle
    )

    /**
     * Despite the parameter name, the parent is an activity. The pages go to its
     * supportFragmentManager and follow its lifecycle, while the P2pActivity is kept as host.
     */
    constructor(
        activity: P2pActivity,
        parentFragment: BaseActivity
    ) : this(
        TYPE_P2P,
        activity,
        parentFragment.supportFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Futures contract detail with four pages. Each page takes the "symbol" string from this
     * host's own arguments.
     */
    constructor(
        fragment: FuturesContractDetailFragment,
        parentFragment: Fragment
    ) : this(
        TYPE_FUTURES_HOME,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Main screen with five tabs, owned by the activity's supportFragmentManager. The main-home
     * pages are built without reading the host.
     */
    constructor(
        fragment: MainActivity,
        parentFragment: FragmentActivity
    ) : this(
        TYPE_MAIN_ACTIVITY_HOME,
        fragment,
        parentFragment.supportFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Position tab. Both pages copy isRalvoVoTab from this host, and position 0 also takes its
     * traderId.
     */
    constructor(
        fragment: FuturesPositionTabFragment,
        parentFragment: Fragment
    ) : this(
        TYPE_TRADE_ORDER_POSITION_TAB,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * Trader order page. Its type constant is not listed in createFragment, so its pages come from
     * the final else branch.
     */
    constructor(
        fragment: TraderOrderPageFragment,
        parentFragment: Fragment
    ) : this(
        TYPE_TRADE_ORDER_TAB,
        fragment,
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    )

    /**
     * The caller supplies pageType directly, so it must match the host's real class. Each branch
     * casts host with `as`, and a mismatch throws ClassCastException when the page is created. For
     * example, type 10 with a host that is not KLineNewActivity fails on the first page or count
     * request.
     */
    constructor(
        host: Any,
        activity: FragmentActivity,
        pageType: Int
    ) : this(
        pageType,
        host,
        activity.supportFragmentManager,
        activity.lifecycle
    )

    /**
     * Page count per type. For example, types 4, 7 and 9 give 4, type 11 gives 5, type 1 gives 1,
     * and types without a case, such as 16 or 18, fall to 2. The kline count is computed again on
     * every call, so it follows the current symbol.
     */
    override fun getItemCount(): Int = when (pageType) {
        TYPE_FUTURES_HOME, TYPE_FM_YOUR_ASSET, TYPE_BTMX_ECOSYSTEM -> 4
        TYPE_MAIN_ACTIVITY_HOME -> 5
        TYPE_KLINE_TAB -> {
            // The host must be a KLineNewActivity or the cast throws. The same cast is repeated in
            // createFragment for positions 3 and up.
            val activity: BaseKlineActivity = host as KLineNewActivity
            // Futures kline screens show only the order-list and latest-trade pages, with no
            // product lookup.
            if (activity.exchangeType.isFutures) {
                2
            } else {
                // The product is looked up by the string form of the current symbol (symbolData). A null
                // product counts as non-ETF and yields 3 pages.
                val product: Product? =
                    androidx.room.AppHelpers.getSpotConfig().getProduct(
                        "${activity.futuresTradeViewModel.symbolData.value}"
                    )
                // ETF products get the two extra ETF record tabs
                if (product?.isEtf == true) 5 else 3
            }
        }
        // Copy-trading balance has exactly one page, so createFragment is called only with
        // position 0 for this type.
        TYPE_BALANCE_COPY_TRADING -> 1
        else -> 2
    }

    /**
     * ViewPager2 calls this for positions 0 up to getItemCount minus 1, and only for pages it has
     * not restored. Inside each type, the last listed case is usually an else, so that case also
     * catches any higher position. Every new page gets its own argument Bundle, except
     * CurrencyIntroductionFragment and DashBoardFragment, which are returned without arguments
     * set.
     */
    override fun createFragment(position: Int): Fragment {
        return when (pageType) {
            // Position 0 is the positions list and position 1 the margin list, each with an empty
            // Bundle.
            TYPE_BALANCE_FUTURES -> {
                when (position) {
                    0 -> BalanceFuturesPositionFragment().apply { arguments = Bundle() }
                    else -> FuturesMarginListFragment().apply { arguments = Bundle() }
                }
            }

            // The page is chosen by approval state alone. An approved trader gets a positions page
            // built by FuturesPositionFactory, and an unapproved one gets MyFollowTraderFragment.
            TYPE_BALANCE_COPY_TRADING -> {
                (host as BalanceRalvoVoFragment).run {
                    // The approval check runs with BalanceRalvoVoFragment's companion as the
                    // innermost receiver, inside run on the host instance.
                    val approved = with(BalanceRalvoVoFragment) { isTraderApproved() }
                    if (approved) {
                        // traderId stays null until traderDetailState holds a LoadResult whose
                        // data is a TraderInfoDetail.
                        val traderId = if (approved) {
                            ((traderViewModel.traderDetailState.value as LoadResult<*>?)
                                ?.data as TraderInfoDetail?)?.accountId
                        } else {
                            null
                        }
                        // The second argument is true here, while TYPE_TRADE_ORDER_POSITION_TAB
                        // passes false. A null traderId is passed through unchanged.
                        FuturesPositionFactory.newInstance(true, true, traderId)
                    } else {
                        // Built when the trader is not approved. Its only argument is "type" set
                        // to 1.
                        MyFollowTraderFragment().apply {
                            arguments = Bundle().apply { putInt("type", 1) }
                        }
                    }
                }
            }

            // Both pages get the host activity's asset under the same "asset" key. The value is
            // read once per createFragment call, so each page sees the asset as it was when that
            // page was built.
            TYPE_ELECTRICITY_BILL -> {
                val action = (host as ElectricityPaymentRecordActivity).asset
                when (position) {
                    0 -> ElectricityBillRecordFragment().apply {
                        arguments = ScreenHelpers.bundleWith("asset", action)
                    }
                    else -> PaymentRecordFragment().apply {
                        arguments = ScreenHelpers.bundleWith("asset", action)
                    }
                }
            }

            // Same pattern as the electricity screen. The history and reward pages share the host
            // activity's asset under "asset".
            TYPE_FINANCIAL_PRODUCT -> {
                val fm = (host as FinancialRecordsActivity).asset
                when (position) {
                    0 -> InvestmentHistoryFragment().apply {
                        arguments = ScreenHelpers.bundleWith("asset", fm)
                    }
                    else -> InvestmentRewardHistoryFragment().apply {
                        arguments = ScreenHelpers.bundleWith("asset", fm)
                    }
                }
            }

            TYPE_FUTURES_HOME -> {
                // The `!!` throws NullPointerException if the host fragment has no arguments. A
                // missing "symbol" key gives null, which is passed on to every page unchanged.
                val symbol = (host as FuturesContractDetailFragment).arguments!!.getString("symbol")
                when (position) {
                    0 -> FuturesContractInfoFragment().apply {
                        arguments = ScreenHelpers.bundleWith("symbol", symbol)
                    }
                    // Positions 0 to 3 map to contract info, collateral info, funding rate history
                    // and real-time funding rate. Position 3 and above go to the else branch.
                    1 -> FuturesCollateralInfoFragment().apply {
                        arguments = ScreenHelpers.bundleWith("symbol", symbol)
                    }
                    2 -> FundingRateHistoryFragment().apply {
                        arguments = ScreenHelpers.bundleWith("symbol", symbol)
                    }
                    else -> RealTimeFundingRateFragment().apply {
                        arguments = ScreenHelpers.bundleWith("symbol", symbol)
                    }
                }
            }

            // Both pages get the same "traderAccountId" and "isRalvoVo". isRalvoVo!!
            // throws NullPointerException if the host has not set it before a page is built.
            TYPE_FUTURES_RISK_ASSETS -> {
                // The host must be a LiquidationRecordFragment. Position 0 is takeover records and
                // every later position is asset settlement.
                when (position) {
                    0 -> {
                        val liquidation = host as LiquidationRecordFragment
                        // The trader account id goes under "traderAccountId" and the boolean flag
                        // is added to the same Bundle.
                        val bundle = ScreenHelpers.bundleWith("traderAccountId", liquidation.traderAccountId)
                        bundle.putBoolean("isRalvoVo", liquidation.isRalvoVo!!)
                        TakeoverRecordFragment().apply { arguments = bundle }
                    }
                    else -> {
                        val liquidation = host as LiquidationRecordFragment
                        val bundle = ScreenHelpers.bundleWith("traderAccountId", liquidation.traderAccountId)
                        bundle.putBoolean("isRalvoVo", liquidation.isRalvoVo!!)
                        AssetSettlementFragment().apply { arguments = bundle }
                    }
                }
            }

            // Earn pages are overview at position 0 and my assets after that. Both start with an
            // empty Bundle.
            TYPE_EARN_ORDER -> {
                when (position) {
                    0 -> EarnOverViewFragment().apply { arguments = Bundle() }
                    else -> EarnMyAssetsFragment().apply { arguments = Bundle() }
                }
            }

            // Position 0 is buy and position 1 is sell. Neither page reads anything from the P2P
            // host.
            TYPE_P2P -> {
                when (position) {
                    0 -> P2pBuyFragment().apply { arguments = Bundle() }
                    else -> P2pSellFragment().apply { arguments = Bundle() }
                }
            }

            TYPE_FM_YOUR_ASSET -> {
                // The host is the Assets value itself, from the Assets constructor. The same
                // object is put under "asset" for all four pages.
                val asset = host as Assets
                // Positions map to cash, earn, margin and futures balance detail. Position 3 and
                // above give the futures page.
                when (position) {
                    0 -> FmYourAssetDetailCashBalance().apply {
                        arguments = Bundle().apply { putSerializable("asset", asset) }
                    }
                    1 -> FmYourAssetDetailEarnBalance().apply {
                        arguments = Bundle().apply { putSerializable("asset", asset) }
                    }
                    2 -> FmYourAssetDetailMarginBalance().apply {
                        arguments = Bundle().apply { putSerializable("asset", asset) }
                    }
                    else -> FmYourAssetDetailFutureBalance().apply {
                        arguments = Bundle().apply { putSerializable("asset", asset) }
                    }
                }
            }

            // Each position reuses a fragment cached in a field of the host activity. If the field
            // is null, a new fragment is created, stored in that field and returned, so later
            // calls for the same position get the same instance.
            TYPE_BTMX_ECOSYSTEM -> {
                when (position) {
                    0 -> (host as BtmxEcologyActivity).run {
                        // `?:` returns the stored fragment when one exists. Otherwise, `also`
                        // writes the new fragment into the field before it is returned.
                        btmxFinancialFragment ?: BtmxFinancialFragment().apply { arguments = Bundle() }.also {
                            btmxFinancialFragment =
                                it
                        }
                    }
                    1 -> (host as BtmxEcologyActivity).run {
                        // Same caching as position 0, using the evraToFragment field.
                        evraToFragment ?: EvraToFragment().apply { arguments = Bundle() }
                            .also { evraToFragment = it }
                    }
                    2 -> (host as BtmxEcologyActivity).run {
                        // Same caching, using the tokenDetailFragment field.
                        tokenDetailFragment ?: TokenDetailFragment().apply { arguments = Bundle() }
                            .also { tokenDetailFragment = it }
                    }
                    3 -> (host as BtmxEcologyActivity).run {
                        // Same caching, using the asdOtherFragment field.
                        asdOtherFragment ?: AsdOtherFragment().apply { arguments = Bundle() }
                            .also { asdOtherFragment = it }
                    }
                    else -> BtmxFinancialFragment().apply { arguments = Bundle() }
                }
            }

            // Positions 3 and 4 are requested only when getItemCount returned 5, that is, for ETF
            // products. Both ETF pages take the symbol from the string form of the current symbol's
            // value.
            TYPE_KLINE_TAB -> {
                // Positions 0 to 2 are order list, latest trades and currency introduction, and
                // they exist for every kline count. On futures only 0 and 1 are requested, since
                // the count there is 2.
                when (position) {
                    0 -> KlineOrderListFragment().apply { arguments = Bundle() }
                    1 -> LatestTradeFragment().apply { arguments = Bundle() }
                    // Created without setting arguments, unlike the neighbouring pages.
                    2 -> CurrencyIntroductionFragment()
                    3 -> {
                        // If symbolData's value is null, the string template yields the text
                        // "null", and that text is passed as the symbol.
                        val symbol = "${(host as KLineNewActivity).futuresTradeViewModel.symbolData.value}"
                        EtfRebalancedRecordFragment().apply { arguments = ScreenHelpers.bundleWith("symbol", symbol) }
                    }
                    else -> {
                        val symbol = "${(host as KLineNewActivity).futuresTradeViewModel.symbolData.value}"
                        EtfMergeSplitRecordFragment().apply { arguments = ScreenHelpers.bundleWith("symbol", symbol) }
                    }
                }
            }

            // Positions 0 to 4 map to dashboard, market, exchange, copy trading and balance,
            // matching the count of 5.
            TYPE_MAIN_ACTIVITY_HOME -> {
                when (position) {
                    // DashBoardFragment is returned without setting arguments. The else branch
                    // builds it the same way for any position beyond 4.
                    0 -> DashBoardFragment()
                    1 -> MarketFragment().apply { arguments = Bundle() }
                    2 -> HomeExchangeFragment().apply { arguments = Bundle() }
                    3 -> RalvoVoFragment().apply { arguments = Bundle() }
                    4 -> BalanceFragment().apply { arguments = Bundle() }
                    else -> DashBoardFragment()
                }
            }

            TYPE_COPY_TRADING_DETAIL -> {
                // Position 1 shows the summary ("isSummary" true). Position 0, and any other
                // position, shows the detailed list with "isSummary" false.
                when (position) {
                    1 -> {
                        // traderId is read from the host when each page is created. A null value
                        // is still written with putString.
                        val traderId = (host as FollowOrderPositionTabFragment).traderId
                        FollowTraderOrderPositionFragment().apply {
                            arguments = Bundle().apply {
                                putString("traderId", traderId)
                                putBoolean("isSummary", true)
                            }
                        }
                    }
                    else -> {
                        val traderId = (host as FollowOrderPositionTabFragment).traderId
                        FollowTraderOrderPositionFragment().apply {
                            arguments = Bundle().apply {
                                putString("traderId", traderId)
                                putBoolean("isSummary", false)
                            }
                        }
                    }
                }
            }

            // Position 0 uses period "30m" and every other position uses "1d". The period is
            // stored with putSerializable rather than putString.
            TYPE_OPTIONS_AVAILABLE_CONTRACTS -> {
                when (position) {
                    0 -> {
                        AvailableContractsFragment().apply {
                            arguments = Bundle().apply { putSerializable("period", "30m") }
                        }
                    }
                    else -> {
                        AvailableContractsFragment().apply {
                            arguments = Bundle().apply { putSerializable("period", "1d") }
                        }
                    }
                }
            }

            // Same 30m/1d split as the available contracts pages, but the period is stored with
            // putString.
            TYPE_OPTIONS_HISTORY_CONTRACTS -> {
                when (position) {
                    0 -> OptHistoryFragment().apply {
                        arguments = Bundle().apply { putString("period", "30m") }
                    }
                    else -> OptHistoryFragment().apply {
                        arguments = Bundle().apply { putString("period", "1d") }
                    }
                }
            }

            // Same 30m/1d split, stored with putSerializable as in the available contracts branch.
            TYPE_OPTIONS_POSITION -> {
                when (position) {
                    0 -> OptPositionsFragment().apply {
                        arguments = Bundle().apply { putSerializable("period", "30m") }
                    }
                    else -> OptPositionsFragment().apply {
                        arguments = Bundle().apply { putSerializable("period", "1d") }
                    }
                }
            }

            // Both pages are built with "isRalvoVoTab" false. The copy-trading variant with
            // the flag true is the last else branch.
            TYPE_FUTURE_PAGE -> {
                // Position 0 is the position tab and position 1 the open order list.
                when (position) {
                    0 -> FuturesPositionTabFragment().apply {
                        arguments = Bundle().apply { putBoolean("isRalvoVoTab", false) }
                    }
                    else -> FutureOpenOrderListFragment().apply {
                        arguments = Bundle().apply { putBoolean("isRalvoVoTab", false) }
                    }
                }
            }

            TYPE_TRADE_ORDER_POSITION_TAB -> {
                // The host must be a FuturesPositionTabFragment. Its isRalvoVoTab flag is
                // forwarded to both pages, so they follow the host's copy-trading mode.
                val positionTab = host as FuturesPositionTabFragment
                when (position) {
                    // Position 1 is the summary. Position 0, and any other position, comes from
                    // FuturesPositionFactory with the host's traderId and false as the second
                    // argument.
                    1 -> FuturesPositionSummaryFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isRalvoVoTab", positionTab.isRalvoVoTab)
                        }
                    }
                    else -> FuturesPositionFactory.newInstance(
                        positionTab.isRalvoVoTab, false, positionTab.traderId
                    )
                }
            }

            else -> {
                // Reached for TYPE_TRADE_ORDER_TAB and any type value without its own case. The
                // host must be a TraderOrderPageFragment when position 0 is created. Both pages
                // are built with "isRalvoVoTab" true.
                when (position) {
                    0 -> {
                        // Null until positionResult holds a LoadResult whose data is a
                        // FuturesAllPosition.
                        val traderId = (host as TraderOrderPageFragment).futuresViewModel.run {
                            ((positionResult.value as LoadResult<*>?)?.data as FuturesAllPosition?)?.accountId
                        }
                        // The "traderId" key is written only when an id was found. A missing
                        // account id therefore leaves the key out rather than storing null.
                        FuturesPositionTabFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("isRalvoVoTab", true)
                                if (traderId != null) {
                                    putString("traderId", traderId)
                                }
                            }
                        }
                    }
                    else -> FutureOpenOrderListFragment().apply {
                        // The open order page gets only the flag. No trader id is passed, even
                        // when positionResult holds one.
                        arguments = Bundle().apply { putBoolean("isRalvoVoTab", true) }
                    }
                }
            }
        }
    }
}
