/*
 * Shows the account's assets as a dashboard list, fed by an activity-scoped OverViewViewModel. The
 * balance feed sorts and filters the assets and fills each row's 24h return from the market cache.
 * It then hands them to updateAssetList, which computes the percentages and picks between a
 * four-row collapsed view and the full list. A basic/advanced flag in the view model sets the sort
 * order and which assets appear, and tapping the sort control flips it. Market updates and
 * per-asset 24h performance data patch rows already in the adapter, while AssetListClickListener
 * routes row taps and EventBus favourite events trigger redraws.
 */
package io.garvotix.exchange.dashboard.myassets

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.AppHelpers

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.wrap.LabelHolder
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.myassets.adapter.AssetListAdapter
import io.garvotix.exchange.dashboard.overview.OverViewViewModel
import io.garvotix.exchange.dashboard.overview.entity.Currents
import io.garvotix.exchange.databinding.FragmentDashboardYourAssetListBinding
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import toast.ToastUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentDashboardYourAssetList : BaseFragment() {
    lateinit var binding: FragmentDashboardYourAssetListBinding
    lateinit var adapter: AssetListAdapter
    lateinit var viewModel: OverViewViewModel
    /**
     * Last balance received from the feed. Its assets list is sorted in place by the observers and
     * the sort button, and the shown rows are rebuilt from it.
     */
    var accountBalance: AccountBalance? = null
    /**
     * Whether more than four rows are shown. startExpand toggles it and the mode observer resets
     * it to false.
     */
    var isExpanded = false
    var isLoading = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard_your_asset_list, container, false)
        binding = FragmentDashboardYourAssetListBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated so favourite events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check matters because onViewCreated can run again for the same fragment
        // instance when its view is recreated, and EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Scoped to the activity, so balance, mode and performance data are shared with other
        // fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[OverViewViewModel::class.java]
        viewModel.accountBalanceLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                it.data?.run {
                    accountBalance = this
                    // Sorts by cash-account notional, largest first. The loop below walks indices
                    // backwards so that removeAt does not shift rows still to be visited.
                    if (assets.size > 1) assets.sortWith(CashNotionalSortComparator())
                    // 除去KAVA-USDX
                    for (i in assets.indices.reversed()) {
                        if (TextUtils.equals(assets[i].assetCode, "KAVA-USDX")) {
                            assets.removeAt(i)
                        } else {
                            assets[i].run {
                                val quotes = MarketAllViewModel.getEntity(Constants.getUsdOrUsdtSymbol(assetCode))
                                if (quotes != null) {
                                    // h24 is divided by 100 and truncated to eight places, e.g.
                                    // h24 = 2.5 gives ret24h "0.025". Assets with no market entry
                                    // keep their existing ret24h.
                                    ret24h = BigDecimal.valueOf(quotes.h24).divide(BigDecimal.valueOf(100))
                                        .setScale(8, RoundingMode.DOWN).stripTrailingZeros()
                                        .toPlainString()
                                }
                            }
                        }
                    }
                    // Passes false, so a fresh balance shows the collapsed list even if isExpanded
                    // is still true from an earlier toggle.
                    updateAssetList(false, this)
                }
            }
        }
        // Runs on each mode change: collapses the list, re-sorts accountBalance for the new mode
        // and rebuilds the rows. adapter is assigned further down in this method, and LiveData
        // only delivers once the view lifecycle is started, which is after onViewCreated returns.
        viewModel.assetsIsAdvancedLiveData.observe(viewLifecycleOwner) { isAdvanced ->
            adapter.showNotional = isAdvanced
            adapter.isCollapsed = true
            // Resets the expand label and arrow so they match the collapsed list rebuilt below.
            if (isExpanded) {
                binding.tvBalanceExpand.text = getString(R.string.app_dashboard_portfolio_expand)
                binding.ivExpand.rotation = 0F
                isExpanded = false
            }
            isLoading = false
            if (isAdvanced) {
                accountBalance?.run {
                    // Advanced mode orders by totalNotional, largest first.
                    if (!assets.isNullOrEmpty() && assets.size > 1) assets.sortWith(TotalNotionalSortComparator())
                }
                binding.ivAbout.visibility = View.VISIBLE
                binding.tvBalanceSort.text =
                    getString(R.string.app_dashboard_overview_asset_notional_sort)
                binding.tvExplained.text =
                    getString(R.string.app_dashboard_portfolio_advanced_explain)
            } else {
                accountBalance?.run {
                    // Basic mode orders by priority, highest first.
                    if (!assets.isNullOrEmpty() && assets.size > 1) assets.sortWith(CashNotionalOrderComparator())
                }
                binding.ivAbout.visibility = View.INVISIBLE
                binding.tvBalanceSort.text =
                    getString(R.string.app_dashboard_overview_asset_balance_sort)
                binding.tvExplained.text = getString(R.string.app_dashboard_portfolio_basic_explain)
            }
            accountBalance?.run {
                updateAssetList(isExpanded, this)
            }
        }
        viewModel.yourAssets24hPerformanceLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                // The label yoo lets the loop below leave the whole let block once the matching
                // row is updated.
                it.data?.let yoo@{ wrapper ->
                    var assetCode = ""
                    // The target asset comes from the first performance entry, falling back to the
                    // first crypto-asset entry. Only index 0 of either list is read.
                    if (!wrapper.asset24hPerformance.isNullOrEmpty()) {
                        assetCode = wrapper.asset24hPerformance[0].assetCode
                    } else {
                        if (!wrapper.listCryptoAsset.isNullOrEmpty()) {
                            assetCode = wrapper.listCryptoAsset[0].assetCode
                        }
                    }
                    adapter.data.forEachIndexed { index, assets ->
                        if (TextUtils.isEmpty(assetCode)) {
                            return@forEachIndexed
                        }
                        if (TextUtils.equals(assetCode, assets.assetCode)) {
                            if (!wrapper.listCryptoAsset.isNullOrEmpty()) {
                                assets.oneClickConversion = wrapper.listCryptoAsset[0].oneClickConversion
                                assets.checkout = wrapper.listCryptoAsset[0].checkout
                                assets.ret24h = wrapper.listCryptoAsset[0].ret24h
                            }
                            if (!wrapper.asset24hPerformance.isNullOrEmpty()) {
                                assets.current = wrapper.asset24hPerformance[0].current
                                val perform = wrapper.asset24hPerformance[0].last24h.hourly
                                // Orders the hourly points by ts, oldest first, in place on the
                                // wrapper's list before it is attached to the row.
                                if (perform.size > 1) perform.sortWith(CurrentsTimeSortComparator())
                                assets.last24h = wrapper.asset24hPerformance[0].last24h
                            }
                            adapter.data[index] = assets
                            adapter.notifyDataSetChanged()
                            // Stops after the first row whose assetCode matches.
                            return@yoo
                        }
                    }
                }
            }
        }
        // Fires on each update of the app-wide market cache. Rows are patched in place on the
        // current adapter data, with no re-sort.
        BMApplication.getApplication().marketAllViewModel.updateCount.observe(
            viewLifecycleOwner
        ) {
            adapter.data.forEachIndexed { index, childAsset ->
                val marketEntity = MarketAllViewModel.getEntity(
                    Constants.getUsdOrUsdtSymbol(
                        childAsset.assetCode
                    )
                )
                if (marketEntity != null) {
                    val h24 = AppHelpers.formatDecimal(
                        BigDecimal.valueOf(marketEntity.h24).divide(BigDecimal.valueOf(100)),
                        8,
                        RoundingMode.DOWN
                    )
                    // h24 is divided by 100 and formatted to eight places, rounding down, as in
                    // the balance observer. Only a changed value triggers a redraw.
                    if (!TextUtils.equals(h24, childAsset.ret24h)) {
                        childAsset.ret24h = h24!!
                        adapter.notifyDataSetChanged()
                    }
                    // The spot price is refreshed only for rows whose explanation panel is open
                    // (hasExplain), so closed rows keep their last price.
                    if (marketEntity.c.toDouble() != childAsset.spotPrice.toDouble() && childAsset.hasExplain) {
                        childAsset.spotPrice =
                            marketEntity.c.toDouble()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        binding.viewBalanceSort.setOnClickListener {
            // Needs at least two rows. The list is pre-sorted for the mode being entered (priority
            // when leaving advanced, totalNotional when entering it) and redrawn now. postValue
            // delivers the flipped flag later, and its observer then sorts and rebuilds again.
            if (adapter.data.size > 1) {
                isLoading = true
                if (viewModel.assetsIsAdvancedLiveData.value!!) {
                    if (accountBalance!!.assets.size > 1)
                        Collections.sort(
                            accountBalance!!.assets,
                            CashNotionalOrderComparator()
                        )
                } else {
                    if (accountBalance!!.assets.size > 1)
                        Collections.sort(accountBalance!!.assets, TotalNotionalSortComparator())
                }
                updateAssetList(isExpanded, accountBalance!!)
                viewModel.assetsIsAdvancedLiveData.postValue(!viewModel.assetsIsAdvancedLiveData.value!!)
            }
        }
        binding.ibExposureExplain.setOnClickListener {
            val intent =
                Intent(requireActivity(), ActivityCashAccountAbout::class.java)
            startActivity(intent)
        }
        binding.viewExplain.setOnClickListener {
            // Expanding only applies with more than four rows. updateAssetList hides this control
            // otherwise.
            if (adapter.data.size > 1) {
                startExpand()
            }
        }
        binding.ivAbout.setOnClickListener {
            val intent =
                Intent(requireActivity(), ActivityCashAccountAbout::class.java)
            startActivity(intent)
        }
        binding.recyclerviewBalance?.layoutManager = LinearLayoutManager(context)
        adapter = AssetListAdapter()
        binding.recyclerviewBalance?.adapter = adapter
        // The package's listener handles the controls the row registers (its tap opens the row).
        adapter.setOnItemClickListener(io.garvotix.exchange.dashboard.myassets.AssetListClickListener(this))
        adapter.setOnItemChildClickListener(io.garvotix.exchange.dashboard.myassets.AssetListClickListener(this))
        binding.recyclerviewBalance.setItemViewCacheSize(20)
        binding.recyclerviewBalance.setDrawingCacheEnabled(true)
        binding.recyclerviewBalance.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        binding.recyclerviewBalance.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                binding.recyclerviewBalance.scrollTo(dx, dy)
            }
        })
    }

    private fun startExpand() {
        // Flips the flag and sets the label and arrow to match. It then rebuilds from
        // accountBalance, which must already have been received.
        isExpanded = !isExpanded
        if (isExpanded) {
            binding.tvBalanceExpand.text = getString(R.string.app_dashboard_portfolio_expand_hide)
            binding.ivExpand.rotation = 180F
        } else {
            binding.tvBalanceExpand.text = getString(R.string.app_dashboard_portfolio_expand)
            binding.ivExpand.rotation = 0F
        }
        updateAssetList(isExpanded, accountBalance!!)
    }

    /**
     * Assets supporting neither checkout nor one-click conversion go to the spot trading screen
     * for their USDT pair, or to a toast if that pair is not tradable. Others open
     * ActivityBuySellConvert: SWAP passes the code as the fourth argument between empty strings,
     * and other types pass it as the third.
     */
    fun startQuickTrade(type: QuickTradeType, assets: Assets) {
        if (!assets.checkout && !assets.oneClickConversion) {
            val spot = AppHelpers.getSpotConfig()
            if (spot.isTradable(
                    TradeCalc.toUsdtPair(
                        assets.assetCode
                    )
                )
            ) {
                MainActivity.openTradeWithCoin(
                    requireActivity(), CoinNameBean(
                        TradeCalc.toUsdtPair(assets.assetCode), TradingType.BUY
                    )
                )
            } else {
                ToastUtils.showShort(getString(R.string.app_dashboard_coin_can_not_trade))
            }

        } else {
            if (QuickTradeType.SWAP == type) {
                ActivityBuySellConvert.launch(requireActivity(), type, "", assets.assetCode, "")
            } else {
                ActivityBuySellConvert.launch(requireActivity(), type, assets.assetCode)
            }
        }
    }

    fun updateAssetList(expand: Boolean, accountBalance: AccountBalance) {
        // Clears hasExplain on every asset so that no explanation panel stays open across
        // rebuilds.
        val totalList: MutableList<Assets> = ArrayList()
        accountBalance.assets.forEach { assets ->
            assets.hasExplain = false
            // With a total of 0.0, no asset is added, so the list comes out empty and the expand
            // controls are hidden.
            if (accountBalance.total != 0.0) {
                assets.run {
                    // Gives totalNotional as a percent of the account total, truncated to two
                    // places and made positive: 25 of a total of 200 gives 2500 / 200 = "12.5".
                    exposurePercentage =
                        DecimalUtil.divide(
                            (totalNotional * 100).toString() + "",
                            accountBalance.total.toString() + ""
                        )
                            .setScale(2, RoundingMode.DOWN).abs().stripTrailingZeros()
                            .toPlainString()
                }
                // Advanced mode lists every asset. Basic mode drops those whose cash-account
                // amount is 0.0.
                if (viewModel.assetsIsAdvancedLiveData.value == true) {
                    totalList.add(assets)
                } else {
                    if (assets.cashAccount.amount != 0.0) {
                        totalList.add(assets)
                    }
                }
            }
        }

        totalList.forEach {
            // A plain fraction of the total, not a percent: a cash notional of 30 out of 200 gives
            // "0.15".
            it.distribution =
                DecimalUtil.divide(it.cashAccount.notional.toString(), accountBalance.total.toString())
                    .setScale(2, RoundingMode.DOWN).abs().stripTrailingZeros()
                    .toPlainString()
        }
        // The expand row and its divider appear only with five or more listed assets.
        if (totalList.size > 4) {
            binding.viewExplain.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
        } else {
            binding.viewExplain.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
        }
        // Collapsed shows the first four rows, copied into a new list, with the adapter's
        // isCollapsed set to false. Expanded or short lists show every row with isCollapsed set to
        // true.
        if (totalList.size > 4 && !expand) {
            val showListData: MutableList<Assets> =
                ArrayList(totalList.subList(0, 4))
            adapter.isCollapsed = false
            adapter.setNewInstance(showListData)
        } else {
            totalList.forEach {
                it.hasExplain = false
            }
            adapter.isCollapsed = true
            adapter.setNewInstance(totalList)
        }
    }

    /**
     * Orders by priority, highest first.
     */
    internal class CashNotionalOrderComparator : Comparator<Assets> {
        override fun compare(o1: Assets, o2: Assets): Int {
            return o2.priority.compareTo(o1.priority)
        }
    }

    internal class TotalNotionalSortComparator : Comparator<Assets> {
        override fun compare(o1: Assets, o2: Assets): Int {
            // The sign of o2 minus o1 gives descending order: o1 = 5 and o2 = 10 yield 5 > 0, so
            // o1 sorts after o2.
            return o2.totalNotional.minus(o1.totalNotional).compareTo(0.0)

        }
    }

    internal class CashNotionalSortComparator : Comparator<Assets> {
        override fun compare(o1: Assets, o2: Assets): Int {
            // Same descending pattern, applied to cashAccount.notional.
            return o2.cashAccount.notional.minus(o1.cashAccount.notional).compareTo(0.0)
        }
    }

    internal class CurrentsTimeSortComparator : Comparator<Currents> {
        override fun compare(o1: Currents?, o2: Currents): Int {
            // Ascending by ts: when o2 is later than o1, it returns -1 and keeps o1 first. Equal
            // timestamps return 1.
            return if (o2.ts > o1!!.ts) -1 else 1
        }
    }

    /**
     * Handles both whole-row taps and the child views the adapter reports, and reaches the
     * fragment only through the stored reference.
     */
    internal class AssetListClickListener(private val fragment: FragmentDashboardYourAssetList) :
        OnItemChildClickListener, OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val asset =
                adapter.getItem(position) as? Assets ?: return
            // A whole-row tap opens the buy flow through the companion helper without checking the
            // asset's checkout or conversion flags.
            startQuickTrade(fragment. requireActivity(), QuickTradeType.BUY, asset.assetCode)
        }

        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val assets =
                adapter.getItem(position) as? Assets ?: return
            when (view.id) {
                R.id.fast_buy -> fragment.startQuickTrade(QuickTradeType.BUY, assets)
                // Sell and convert both open the swap flow.
                R.id.fast_sell -> fragment.startQuickTrade(QuickTradeType.SWAP, assets)
                R.id.fast_convert -> fragment.startQuickTrade(
                    QuickTradeType.SWAP,
                    assets
                )

                R.id.balance_trade -> {
                    // Same routing as startQuickTrade with SWAP, written out here.
                    if (assets.checkout || assets.oneClickConversion) {
                        fragment.startQuickTrade(QuickTradeType.SWAP, assets)
                    } else {
                        val spot = AppHelpers.getSpotConfig()
                        if (spot.isTradable(
                                TradeCalc.toUsdtPair(
                                    assets.assetCode
                                )
                            )
                        ) {
                            MainActivity.openTradeWithCoin(
                                fragment.requireActivity(),
                                CoinNameBean(
                                    TradeCalc.toUsdtPair(assets.assetCode),
                                    TradingType.BUY
                                )
                            )
                        } else {
                            ToastUtils.showShort(fragment.getString(R.string.app_dashboard_coin_can_not_trade))
                        }
                    }
                }

                R.id.ib_balance_explain -> {
                    val playm =
                        adapter.getViewByPosition(position, R.id.rl_market_list_exposure)
                    val btn =
                        view as ImageButton
                    if (assets.hasExplain) {
                        playm?.visibility = View.GONE
                        btn.setImageResource(R.drawable.ascx_btn_affordance_more)
                    } else {
                        playm?.visibility = View.VISIBLE
                        btn.setImageResource(R.drawable.ascx_btn_affordance_fewer)
                    }
                    assets.hasExplain = !assets.hasExplain
                }

                R.id.rl_balance_trade -> {
                    val spot = AppHelpers.getSpotConfig()
                    if (spot.isTradable(TradeCalc.toUsdtPair(assets.assetCode))) {
                        MainActivity.openTradeWithCoin(
                            fragment.requireActivity(),
                            CoinNameBean(
                                TradeCalc.toUsdtPair(
                                    assets.assetCode
                                ), TradingType.BUY
                            )
                        )
                    } else {
                        ToastUtils.showShort(fragment.getString(R.string.app_dashboard_coin_can_not_trade))
                    }
                }

                R.id.ib_balance_fav -> {
                    // The favourite lookup uses the USD or USDT market symbol, not the raw asset
                    // code. OnItemFavClickConsumer receives whether the symbol is already in the
                    // favourite cache.
                    val finalAssetCode = Constants.getUsdOrUsdtSymbol(assets.assetCode)
                    Observable.create<Boolean> { subscriber: ObservableEmitter<Boolean> ->
                        subscriber.onNext(FavoriteHelper.getCache(FavoriteHelper.isFutures(finalAssetCode)).contains(finalAssetCode))
                    }.compose(
                        RxSchedulersHelper.io_main()
                    ).subscribe(
                        OnItemFavClickConsumer(
                            finalAssetCode,
                            fragment,
                            view as ImageButton
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Launches ActivityBuySellConvert without reading the asset's flags. SWAP puts the code in
         * the fourth argument and other types in the third.
         */
        fun startQuickTrade(
            activity: FragmentActivity,
            type: QuickTradeType,
            assetCode: String
        ) {
            if (QuickTradeType.SWAP == type) {
                ActivityBuySellConvert.launch(activity, type, "", assetCode, "")
            } else {
                ActivityBuySellConvert.launch(activity, type, assetCode)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favoriteChangeEvent(mark: LabelHolder?) {
        for (assets in adapter.data) {
            val usdtSymbol = Constants.getUsdOrUsdtSymbol(assets.assetCode)
            if (TextUtils.equals(mark?.label, usdtSymbol)) {
                FavoriteHelper.isFavoriteCache(usdtSymbol).compose(RxSchedulersHelper.io_main())
                    .subscribe({ adapter.notifyDataSetChanged() })
            }
        }
    }
}
