/*
 * Routes callbacks from many listener interfaces to one target object, choosing the behavior by
 * the integer type given at construction. Each callback casts target to the class it expects for
 * that type code and then works through that object's bindings, view models, adapters or helpers.
 * The target and type pair must match, because a mismatch fails at the cast. reply, onChanged,
 * onItemClick, onSearchChanged and check ignore type and assume one fixed kind of target.
 * isSameTarget lets a caller find a dispatcher by comparing targets by identity.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import app.api.EtfApi
import dialog.listeners.ButtonClickCallback
import messaging.MessageReply
import com.airbnb.lottie.MarketSearchOrder
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import toast.ToastUtil
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.exchange.kline.ui.entity.KLineTime
import io.garvotix.exchange.kline.ui.pricenoti.fragment.PriceNotificationCashAndMarginListFragment
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.etf.EtfMarketAssetActivity
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.search.CoinSearchActivity
import io.garvotix.exchange.market.ui.search.SearchResultFragment
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderPositionTabFragment
import io.garvotix.exchange.trading.draw.cash.CashDrawFragment
import io.garvotix.exchange.trading.draw.margin.MarginDrawFragment
import io.garvotix.exchange.trading.draw.search.SearchFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.MarketFavoriteFragment
import io.garvotix.exchange.trading.ui.cash.PageCashFragment
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment
import io.garvotix.exchange.trading.ui.leverage.PageMarginFragment
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageInfoFragment
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.util.ReasonTranslator
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SoftInputUtil
import io.garvotix.exchange.widget.PercentClickListener
import io.garvotix.exchange.widget.ViewClickListener
import io.garvotix.exchange.widget.sort.SortMenuAdapterView
import io.garvotix.exchange.widget.sort.adapter.SortMutableAdapter
import io.garvotix.exchange.widget.tradeinput.UnitTypeClickListener
import io.garvotix.library.core.language.LanguageUtil
import keyevent.KeyEventResponder
import marker.MarkerListener
import org.json.JSONException
import org.json.JSONObject
import app.popup2.PopItem
import refresh.listeners.OnLayoutListener
import app.datetime.JsonRequestBody
import searching.SearchListener
import app.auth.session.UserSession
import sort.GridOption
import toast.ToastUtils
import java.util.Locale

/**
 * target is the object that receives each callback and type selects the branch; listed type codes
 * get their own branch, and any other code falls through to the else branch of whichever callback
 * runs.
 */
class CallbackDispatcher(
    val target: Any?,
    val type: Int
) : ButtonClickCallback,
    OnItemClickListener,
    ViewClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    SearchListener,
    OnItemChildClickListener,
    OnLayoutListener,
    UnitTypeClickListener,
    PercentClickListener,
    SoftInputUtil.ISoftInputChanged,
    MessageReply,
    MarkerListener{

    /**
     * Reads the boolean "handled" from a JSONObject result; a null result or a JSONException
     * leaves handled false, and the outcome is still delivered in both cases.
     */
    override fun reply(result: Any?) {
        var handled = false
        if (result != null) {
            try {
                val jsonMessage = result as JSONObject
                handled = jsonMessage.getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        // The target here is another dispatcher wrapping the responder
        ((target as CallbackDispatcher).target as KeyEventResponder).deliver(handled)
    }

    /**
     * Pull-to-refresh layout callback: type 13 reloads the cash page's child fragments, and any
     * other type treats target as a PageMarginFragment and reloads margin data.
     */
    override fun onLayout(layout: SmartRefreshLayout) {
        when (type) {
            13 -> {
                (target as PageCashFragment).refreshChildFragments()
            }

            else -> {
                (target as PageMarginFragment).refreshMarginData()
            }
        }
    }

    /**
     * Keyboard visibility callback that moves the content so the take-profit input stays above the
     * keyboard, for example an input translationY of 0 and viewOffset 300 give contentView
     * translationY -300.
     */
    override fun onChanged(isShown: Boolean, keyboardHeight: Int, viewOffset: Int) {
        target as FutureTPSLSettingFragment
        if (isShown && target.binding.xTakeProfitInput.binding.edContent.isFocused) {
            target.binding.contentView.translationY =
                target.binding.xTakeProfitInput.translationY - viewOffset
        } else {
            // The offset is reset to 0 when the keyboard hides or when a field other than the
            // take-profit input has focus.
            target.binding.contentView.translationY = 0f
        }
    }

    /**
     * Toggles the check state of the tapped period, found by matching name against every item of
     * the activity's period adapter, and keeps target.selectedCount in step with that state.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        target as KLinePeriodFilterActivity
        val item = adapter.data[position] as KLineTime

        // All items are copied into a new list and passed to setList so that the adapter redraws
        // with the changed flags.
        val list: MutableList<KLineTime> = ArrayList()
        val realAdapter = target.periodAdapter as BaseQuickAdapter<KLineTime, *>

        for (updateItem in realAdapter.data) {
            item.let {
                if ((updateItem.name) == (item.name)) {
                    if (updateItem.isCheck) {
                        updateItem.isCheck = false
                        target.selectedCount--
                    } else {
                        // The limit applies only when checking an item: with selectedCount at 5 a
                        // tap on an unchecked period shows a toast and changes nothing, while a
                        // tap on a checked one lowers the count to 4.
                        if (target.selectedCount >= 5) {
                            ToastUtils.showStringRes(R.string.kline_period_filter_most_select_limit)
                        } else {
                            updateItem.isCheck = true
                            target.selectedCount++
                        }
                    }
                }
            }
            list.add(updateItem)
        }

        realAdapter.setList(list)

        // The label shows the count after this tap, for example "4" after one period is unchecked
        // from five.
        target.binding.tvSelectCount.setText("${target.selectedCount}")
    }

    /**
     * Dialog button callback: type 0 signs the ETF terms, type 15 submits a cash order, and any
     * other type submits a margin order.
     */
    override fun onButtonClick() {
        when (type) {
            0 -> {
                val viewModel = (target as BaseKlineActivity).etfAssetViewModel
                // When no user is logged in, the button does nothing.
                if (UserSession.instance.isLoggedIn()) {
                    val termsLiveData = viewModel.termsLiveData
                    // The request runs on the io scheduler and the observer gets its result on the
                    // main thread; both the loading service and the observer take the current
                    // value of the terms live data.
                    androidx.room.AppHelpers.serviceWithLoading(termsLiveData.value, EtfApi::class.java).signEtfTerms()
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(termsLiveData.value))
                }
            }

            15 -> {
                target as TradingInfoFragment
                val viewModel = target.viewModel as CashTradingViewModel

                // Order parameters come from the fragment's helper as a map and are sent as a JSON
                // request body.
                val body = JsonRequestBody.fromMap(
                    target.helpHandler.buildParams()
                )
                viewModel.submitOrder(body, ExchangeType.CASH)
            }

            else -> {
                target as LeverageInfoFragment
                val viewModel = target.viewModel as MarginTradingViewModel

                val body = JsonRequestBody.fromMap(
                    target.helper.buildParams()
                )
                viewModel.submitOrder(body, ExchangeType.MARGIN)
            }
        }
    }

    /**
     * Click callback: type 2 reloads the price notification list, type 14 shows the cash unit
     * popup, and any other type shows the margin unit popup.
     */
    override fun onClick(view: View) {
        when (type) {
            2 -> {
                target as PriceNotificationCashAndMarginListFragment
                target.requestList()
            }

            14 -> {
                target as BaseTradingInfoFragment
                // The popup holds two choices in this order: trade volume with the volume unit,
                // then amount with the price unit.
                val options = ArrayList<PopItem>()
                options.add(
                    PopItem(
                        target.getVolumeUnit(),
                        MarketTradeType.TRADE_VOLUME
                    )
                )
                options.add(
                    PopItem(
                        target.getPriceUnit(),
                        MarketTradeType.AMOUNT
                    )
                )
                target.showContentTypePopup(view, options)
            }

            else -> {
                target as BaseLeverageInfoFragment
                // Same two choices as the cash branch, with the unit texts taken from the margin
                // view model instead of the fragment.
                val options = ArrayList<PopItem>()
                options.add(
                    PopItem(
                        (target.viewModel as MarginTradingViewModel).getTradeVolumeUnit(),
                        MarketTradeType.TRADE_VOLUME
                    )
                )
                options.add(
                    PopItem(
                        (target.viewModel as MarginTradingViewModel).getTradeAmountUnit(),
                        MarketTradeType.AMOUNT
                    )
                )
                target.showContentTypePopup(view, options)
            }
        }

    }

    /**
     * Called by TabLayoutMediator once per tab position to set that tab's title or custom view.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            3 -> {
                target as EtfMarketAssetActivity
                when (position) { // 根据不同的索引设置标题
                    // Positions other than 0 and 1 leave the tab text unset.
                    0 -> tab.text = target.getString(R.string.app_etf_all)
                    1 -> tab.text = target.getString(R.string.app_etf_my_assets)
                }
            }

            4 -> {
                FavoriteTabFragment.initViewTabText(target as FavoriteTabFragment, tab, position)
            }

            8 -> {
                // Both positions inflate the same TextView layout; only the first tab is made
                // bold.
                target as FollowOrderPositionTabFragment
                when (position) { // 根据不同的索引设置标题
                    0 -> {
                        val layout = target.layoutInflater.inflate(
                            R.layout.view_tab_futures_position_layout, null
                        ) as TextView
                        layout.setText(target.getString(R.string.app_futures_tab_details))
                        layout.setTypeface(Typeface.DEFAULT_BOLD)
                        tab.setCustomView(layout)
                    }

                    1 -> {
                        val layout = target.layoutInflater.inflate(
                            R.layout.view_tab_futures_position_layout, null
                        ) as TextView
                        layout.setText(target.getString(R.string.app_futures_tab_summary))
                        tab.setCustomView(layout)
                    }
                }

            }

            // Types 9 and 10 and the default branch label the tab with the first element of
            // tabTitles at that position, so tabTitles needs an entry for every position the
            // mediator asks for.
            9 -> {
                target as CashDrawFragment
                val tabView = target.layoutInflater.inflate(
                    R.layout.view_tab_nav_plate_layout, null
                ) as TextView
                tabView.setText(target.tabTitles[position].first)
                tab.setCustomView(tabView)
            }

            10 -> {
                target as MarginDrawFragment
                val tabView = target.layoutInflater.inflate(
                    R.layout.view_tab_nav_plate_layout, null
                ) as TextView
                tabView.setText(target.tabTitles[position].first)
                tab.setCustomView(tabView)
            }

            else -> {
                target as MarketFavoriteFragment
                val tabView = target.layoutInflater.inflate(
                    R.layout.view_tab_nav_plate_layout, null
                ) as TextView
                tabView.setText(target.tabTitles[position].first)
                tab.setCustomView(tabView)
            }

        }

    }

    /**
     * Search text callback: the activity's empty view shows for an empty query, and each
     * SearchResultFragment in the activity's fragment manager filters its own market list.
     */
    override fun onSearchChanged(result: String) {
        target as CoinSearchActivity
        target.binding.emptyView.visibility =
            if (TextUtils.isEmpty(result)) View.VISIBLE else View.GONE

        for (fragment in target.supportFragmentManager.fragments) {
            if (fragment is SearchResultFragment) {
                val resultList = fragment.searchResultList
                // Results are cleared before the null check, so a fragment without market data is
                // left with an empty result list and its adapter is not notified.
                resultList.clear()
                val markets = fragment.marketList
                if (markets == null) {
                    continue
                }
                // A query of only whitespace or control characters keeps the cleared results and
                // just refreshes the adapter.
                if (TextUtils.isEmpty(result.trim { it <= ' ' })) {
                    fragment.adapter.notifyDataSetChanged()
                    continue
                }
                // Spaces are removed and both sides upper-cased with Locale.ROOT, so "btc usdt"
                // becomes "BTCUSDT" and matches any searchSymbol that contains it, whatever its
                // case.
                val keyword = result.replace(" ", "")
                val list = ArrayList<MarketDataUIEntity>()
                for (i in 0 until markets.size) {
                    val entity = markets[i] as MarketDataUIEntity
                    if (entity.searchSymbol.uppercase(Locale.ROOT)
                            .contains(keyword.uppercase(Locale.ROOT))
                    ) {
                        // Futures mode keeps only futures, otherwise only non-futures markets
                        if (fragment.isFuturesMode && entity.isFutures) {
                            list.add(entity)
                        } else if (!fragment.isFuturesMode && !entity.isFutures) {
                            list.add(entity)
                        }
                    }
                }
                // Sorting happens only for a non-empty non-futures result on API level 24 or
                // higher; futures results keep the order of the market list.
                if (list.isNotEmpty() && !fragment.isFuturesMode && Build.VERSION.SDK_INT >= 24) {
                    list.sortWith(MarketSearchOrder(fragment, 2))
                }
                resultList.addAll(list)
                // The fragment's own empty view follows the filtered result, separate from the
                // activity's empty view set above.
                fragment.binding.emptyView.visibility =
                    if (resultList.isEmpty()) View.VISIBLE else View.GONE
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Child view click callback: type 11 selects a search result, type 21 explains rejected
     * orders, and any other type handles a sort menu choice.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            11 -> {
                target as SearchFragment
                val data = adapter.data[position] as MarketDataUIEntity
                // The market's s value is written into the view model's searchResults live data;
                // with a null view model or live data nothing is written.
                target.marketSearchViewModel?.searchResults?.value = data.s
            }

            21 -> {
                target as SimpleFutureOrderListFragment
                // Only taps on the status text or the tips icon are handled, and only for orders
                // whose status is "rejected" in any letter case.
                if (view.id == R.id.tv_order_status || view.id == R.id.iv_tips) {
                    val item = adapter.data[position] as FutureOrderHistroyEntity
                    if ("rejected".equals(item.status, ignoreCase = true)) {
                        val noticeText =
                            target.resources.getString(R.string.app_trade_order_Rejected)
                        val locale = LanguageUtil.getCurrentLocale()
                        // The toast reads as the localized rejection text, a colon, and the error
                        // code translated for the current app locale.
                        ToastUtil.showLong(
                            noticeText + ":" + ReasonTranslator.translate(
                                item.errorCode,
                                locale
                            )
                        )
                    }
                }
            }

            else -> {
                target as SortMenuAdapterView
                val menuPopup = adapter

                // The tapped row is highlighted only when the adapter is a SortMutableAdapter.
                if (menuPopup is SortMutableAdapter<*>) {
                    val sortMutableAdapter = menuPopup
                    sortMutableAdapter.selectedPosition = position
                    sortMutableAdapter.notifyDataSetChanged()
                }
                // The grid popup is dismissed before the label update and the listener call.
                target.gridPopup.dismiss()

                // Without an itemChoseListener the popup still closes, but the label and the
                // listener are left untouched.
                if (target.itemChoseListener != null) {
                    val selected = adapter.data[position] as GridOption
                    // The value "all", in any letter case, shows the app_sort_all string instead
                    // of the option's label.
                    if (selected.value.equals("all", ignoreCase = true)) {
                        androidx.room.AppHelpers.setTextFromResource(
                            target,
                            R.string.app_sort_all,
                            target.secondFilter.getTvContent()
                        )
                    } else {
                        target.secondFilter.setTvContent(selected.label)
                    }
                    // The listener gets -1L, the menu kind, two nulls and the selected option's
                    // value.
                    target.itemChoseListener.onSortSelected(
                        -1L,
                        target.menuKind,
                        null,
                        null,
                        selected.value
                    )
                }
            }
        }


    }

    /**
     * Compares by reference, so an equal but separate object does not count as the same target.
     */
    fun isSameTarget(target0: Any?): Boolean {
        return target === target0
    }

    /**
     * Here target must be an array of classes; the result is true when the view is an instance of
     * any of them, and an empty array gives false.
     */
    override fun check(view: View): Boolean {
        var condition = false
        for (clazz in target as Array<Class<*>>) {
            if (clazz.isInstance(view)) {
                condition = true
                break
            }
        }

        return condition
    }


}
