/*
 * Adapts one BaseObserver subclass to many unrelated screens, caches and view models by pairing an
 * untyped target with an integer caseId. onSuccess routes each emitted object, by caseId, to a
 * handler method. That handler casts target to the type the case expects and pushes the result
 * into its LiveData, cache map, adapter or callback. onSubscribe, onFailure and onError branch on
 * the same caseId to hand the Disposable to the target, publish errors or schedule delayed
 * emissions. Every branch casts blindly, so a target whose type does not match its caseId fails
 * with ClassCastException at the first callback.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.ascendex.exchange.R

import androidx.room.AppHelpers

import app.dispatch.ActionConsumer
import app.http.observer.BaseObserver
import app.loadstate.LoadResult
import app.loadstate.LoadStatus

import kotlin.jvm.functions.Function1 as l_2

import toast.ToastUtils

import io.garvotix.exchange.account.ui.invite.activity.InviteActivity
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo
import io.garvotix.exchange.account.ui.login.fragment.base.GTBottomDialogFragment
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.KycFileUpLoadViewModel
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.balance.ui.transferecord.TrasferListViewModel
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.core.configcache.AssetCache
import io.garvotix.exchange.core.configcache.MarginAssetCache
import io.garvotix.exchange.core.configcache.RateCache
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.DashBoardViewModel
import io.garvotix.exchange.dashboard.buysell.buy.BuySelectCryptoFragment
import io.garvotix.exchange.dashboard.buysell.preview.SelectPayCurrencyActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.choose.SelectEarnFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.SelectPayCurrency3rdPartyActivity
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.markets.MarketsViewModel
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pChatViewModel
import io.garvotix.exchange.dashboard.search.SearchEarnViewModel
import io.garvotix.exchange.dashboard.search.SelectCryptoFragment
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList
import io.garvotix.exchange.home.ui.defi.entity.DefiDetailResponse
import io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.kline.entity.CurrencyIntroduction
import io.garvotix.exchange.kline.ui.klinebeta.BaseKlineActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.kline.ui.pricenoti.NotificationDetailActivity
import io.garvotix.exchange.kline.ui.pricenoti.PriceNotificationActivity
import io.garvotix.exchange.kline.viewmodel.CurrencyIntroductionViewModel
import io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.dashboard.entity.MarketsDataInfo
import io.garvotix.exchange.market.ui.base.AbsMarketDataCenterFragment
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler
import io.garvotix.exchange.trading.draw.search.SearchFragment
import io.garvotix.exchange.trading.options.contracts.TimeSettleViewModel
import io.garvotix.exchange.trading.options.entity.TimeSettle
import io.garvotix.exchange.trading.ui.cash.PageCashFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.leverage.entity.MarginAsset
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Cases without an explicit branch in a handler fall into that handler's else branch. For example,
 * caseId 28 reaches the PageCashFragment popup code in handleResult, and 26 reaches SearchFragment
 * in handleList.
 */
class SwitchCallback(target: Any, caseId: Int) : BaseObserver() {
    /**
     * Receives every result; its runtime class must match what caseId's branches cast it to, such
     * as RateCache for 7 or a Function1 for 17.
     */
    val target: Any

    /**
     * Selects which kind of target this observer serves and how results are handled.
     */
    val caseId: Int

    /**
     * Handles BaseHttpResult emissions for cases 2, 3, 21 and 28, with 28 taking the else branch.
     */
    fun handleResult(t: BaseHttpResult<*>?) {
        when (caseId) {
            // Posts the wrapped result whether or not it succeeded, so observers of submitResult
            // must check success themselves; postValue lets this run off the main thread.
            2 -> {
                (this.target as KycFileUpLoadViewModel).submitResult.postValue(LoadResult(t))
            }

            // Only a successful result with non-null data whose toString is non-empty updates
            // transferRecords; any other result leaves the previous value in place, and t must not
            // be null.
            3 -> if (t!!.isSuccess && t.data != null && !TextUtils.isEmpty(t.data.toString())) {
                (target as TrasferListViewModel).transferRecords.value =
                    LoadResult(t.data as ArrayList<*>)
            }

            // The check result is stored before navigating. The data must be a non-null Boolean:
            // true opens NotificationDetailActivity, false opens PriceNotificationActivity with an
            // extra true argument.
            21 -> {
                val activity: BaseKlineActivity = target as KLineNewActivity
                activity.klineViewModel.notificationCheckResult.value = LoadResult(t)
                if (t!!.data as Boolean) {
                    NotificationDetailActivity.start(
                        activity, activity.klineViewModel.symbolData.value
                    )
                } else {
                    PriceNotificationActivity.start(
                        activity, activity.klineViewModel.symbolData.value, true
                    )
                }
            }

            else -> if (t!!.isSuccess) {
                // The data is read through toString and parsed as a JSON object; if parsing
                // throws, the JSONException is printed and no dialog appears.
                try {
                    val json = JSONObject(t.data.toString())
                    // A missing shouldPopup key counts as true, so data {} shows the dialog while
                    // {"shouldPopup":false} suppresses it.
                    if (json.optBoolean("shouldPopup", true)) {
                        val terDialog = SampleDialogFragment.newInstance()
                        terDialog!!.title = (target as PageCashFragment).resources
                            .getString(R.string.app_etf_kline_warn_title)
                        // The warning text is formatted with the terms-of-service URL from
                        // WebLinks; every resource lookup recasts target to PageCashFragment.
                        terDialog.content = String.format(
                            (target as PageCashFragment).resources
                                .getString(R.string.app_etf_kline_warn), WebLinks.getTermsOfServiceUrl()
                        )
                        terDialog.singleButton = true
                        // With a single button and cancelable false, the dialog is dismissed only
                        // through confirm, whose listener is MyFollowMultiHandler(5).
                        terDialog.cancelable = false
                        terDialog.confirmListener =
                            MyFollowMultiHandler(5)
                        terDialog.confirmText = (target as PageCashFragment).resources
                            .getString(R.string.app_balance_dialog_lock_know)
                        // Shown through the fragment's childFragmentManager under tag "etf-alert",
                        // so the dialog belongs to PageCashFragment rather than its activity.
                        terDialog.show((target as PageCashFragment).childFragmentManager, "etf-alert")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Filters a picker list by search text for cases 9, 10, 12, 13 and 19, with 19 using the else
     * branch. Empty text restores the full source list, other text installs a fresh filtered copy,
     * and a null charSequence leaves the adapter untouched.
     */
    fun filterByText(charSequence: CharSequence?) {
        when (caseId) {
            9 -> {
                if (charSequence != null) {
                    // Uppercasing with Locale.ROOT keeps results independent of the device locale.
                    // The comparisons below pass ignoreCase false, so matching is case-sensitive
                    // against this uppercased text.
                    val searchText = charSequence.toString().uppercase(Locale.ROOT)
                    if (TextUtils.isEmpty(searchText)) {
                        (this.target as BuySelectCryptoFragment).selectCryptoAdapter.setNewInstance(
                            (target as BuySelectCryptoFragment).allSymbols
                        )
                    } else {
                        val tempData: MutableList<BankCurrencyEntity.Symbol> =
                            ArrayList<BankCurrencyEntity.Symbol>()
                        for (crypto in (target as BuySelectCryptoFragment).allSymbols) {
                            // A symbol matches if digitalCurrency contains the query either as
                            // stored or after uppercasing; typing "btc" gives "BTC", which matches
                            // both "BTC" and "btc".
                            if (crypto.digitalCurrency.contains(
                                    searchText, false
                                ) || crypto.digitalCurrency.uppercase(Locale.ROOT)
                                    .contains(
                                        searchText, false
                                    )
                            ) {
                                tempData.add(crypto)
                            }
                        }
                        (this.target as BuySelectCryptoFragment).selectCryptoAdapter.setNewInstance(
                            tempData.toMutableList()
                        )
                    }
                }
            }

            10 -> if (charSequence != null) {
                val searchText = charSequence.toString().uppercase(Locale.ROOT)
                if (TextUtils.isEmpty(searchText)) {
                    (this.target as SelectPayCurrencyActivity).paymentCurrencyAdapter.setNewInstance(
                        (target as SelectPayCurrencyActivity).filteredCurrencies
                    )
                } else {
                    val tempData: MutableList<CheckoutCurrencyList> =
                        ArrayList<CheckoutCurrencyList>()
                    for (crypto in (target as SelectPayCurrencyActivity).filteredCurrencies) {
                        // Only fiatCurrency is compared, and it is not uppercased, so "usd"
                        // becomes "USD" and matches a stored "USD" but not "usd".
                        if (crypto.fiatCurrency.contains(searchText, false)) {
                            tempData.add(crypto)
                        }
                    }
                    (this.target as SelectPayCurrencyActivity).paymentCurrencyAdapter.setNewInstance(
                        tempData.toMutableList()
                    )
                }
            }

            12 -> if (charSequence != null) {
                // The raw text is kept here and uppercased only inside the comparison; the
                // emptiness check gives the same answer either way.
                val searchText = charSequence.toString()
                if (TextUtils.isEmpty(searchText)) {
                    (this.target as SelectEarnFragment).selectEarnAdapter.setNewInstance(
                        (target as SelectEarnFragment).products
                    )
                } else {
                    val tempData: MutableList<EarnProduct> = ArrayList<EarnProduct>()
                    for (crypto in (target as SelectEarnFragment).products) {
                        // Matches against the nested asset code of each product's asset.
                        if (crypto.asset.asset.contains(
                                searchText.uppercase(Locale.ROOT), false
                            )
                        ) {
                            tempData.add(crypto)
                        }
                    }
                    (this.target as SelectEarnFragment).selectEarnAdapter.setNewInstance(
                        tempData.toMutableList()
                    )
                }
            }

            13 -> if (charSequence != null) {
                val searchText = charSequence.toString().uppercase(Locale.ROOT)
                if (TextUtils.isEmpty(searchText)) {
                    (this.target as SelectPayCurrency3rdPartyActivity).paymentCurrencyAdapter.setNewInstance(
                        (target as SelectPayCurrency3rdPartyActivity).currencies
                    )
                } else {
                    val tempData: MutableList<BankCurrencyEntity> =
                        ArrayList<BankCurrencyEntity>()
                    for (crypto in (target as SelectPayCurrency3rdPartyActivity).currencies) {
                        // Same rule as case 10: the stored fiatCurrency must already contain the
                        // uppercased query.
                        if (crypto.fiatCurrency.contains(searchText, false)) {
                            tempData.add(crypto)
                        }
                    }
                    (this.target as SelectPayCurrency3rdPartyActivity).paymentCurrencyAdapter.setNewInstance(
                        tempData.toMutableList()
                    )
                }
            }

            else -> {
                if (charSequence != null) {
                    // Default branch, reached for caseId 19 from onSuccess.
                    val searchText = charSequence.toString().uppercase(Locale.ROOT)
                    if (TextUtils.isEmpty(searchText)) {
                        (this.target as SelectCryptoFragment).selectCryptoAdapter.setNewInstance(
                            (target as SelectCryptoFragment).allAssets as MutableList<Any>
                        )
                    } else {
                        val tempData: MutableList<CryptoAsset> = ArrayList<CryptoAsset>()
                        for (crypto in (target as SelectCryptoFragment).allAssets) {
                            // assetCode is compared as stored while assetName is uppercased first,
                            // so "eth" finds code "ETH" or name "Ethereum".
                            if (crypto.assetCode.contains(searchText, false)
                                || crypto.assetName.uppercase(Locale.ROOT).contains(
                                    searchText, false
                                )
                            ) {
                                tempData.add(crypto)
                            }
                        }
                        (this.target as SelectCryptoFragment).selectCryptoAdapter.setNewInstance(tempData.toMutableList())
                    }
                }
                // The clear button is only shown while there is search text
                val ivClear = (this.target as SelectCryptoFragment).activity
                    ?.findViewById<ImageView>(R.id.iv_clear)
                // Runs even when charSequence is null, hiding the button while the list stays as
                // it was; the null-safe activity lookup skips this for a detached fragment.
                ivClear?.visibility =
                    if (charSequence == null || charSequence.length == 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Handles list emissions for cases 5 to 8, 11, 14 to 16, 18 and 24 to 26, writing them into a
     * cache map or publishing them; 26 lands in the SearchFragment else branch.
     */
    fun handleList(list: List<*>?) {
        when (this.caseId) {
            5 -> {
                // A null or empty list keeps the previous assetMap; otherwise the map is rebuilt
                // keyed by assetCode, and a later duplicate code replaces an earlier one.
                if (list != null && list.size > 0) {
                    val cache: AssetCache = target as AssetCache
                    cache.assetMap.clear()
                    for (asset in list as List<CoinAsset>) {
                        cache.assetMap.put(asset.assetCode, asset)
                    }
                }
            }

            6 -> {
                // Unlike case 5, the cache is cleared before the list is looked at, and the cast
                // needs a non-null list; an empty list leaves marginCache empty.
                val cache: MarginAssetCache = target as MarginAssetCache
                cache.marginCache.clear()
                for (asset in list as List<MarginAsset>) {
                    cache.marginCache[asset.asset] = asset
                }
            }

            // Rates are merged into rateMap by asset without clearing it, so assets absent from
            // this response keep earlier rates. A non-empty response resets retryCount, which
            // onError uses to cap retries; list must not be null.
            7 -> if (!list!!.isEmpty()) {
                for (i in 0 until list.size) {
                    val rate = list[i] as RateEntity
                    (target as RateCache).rateMap[rate.asset] = rate
                }
                (target as RateCache).retryCount = 0
            }

            8 -> {
                (target as DashBoardViewModel).homeBannerList.value =
                    LoadResult<List<*>?>(list)
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as BuySellConvertViewModel).balanceLiveData.value =
                    LoadResult(list as List<CashBalance>)
                (list!! as List<CashBalance>).map { cashBalance ->
                    cashBalance.assetCode + ":" + cashBalance.cashAccount.availableAmount
                }.toString()
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                (target as EarnViewModel).earnEligibleAssetsBalanceListLiveData.value =
                    LoadResult(list as MutableList<EligibleAssetsAvgParams>?)
            }

            15 -> {
                (target as MarketsViewModel).sortedMarkets.setValue(list as List<MarketsDataInfo>?)
            }

            // Each message in the fetched list is set to isSuccess = true before the list is
            // published to chatState.
            16 -> {
                val chatMsgs = list as List<ChatMsgEntity>
                for (chatMsg in chatMsgs) {
                    chatMsg.isSuccess = true
                }
                (target as P2pChatViewModel).chatState.value =
                    LoadResult(chatMsgs)
            }

            18 -> {
                (target as SearchEarnViewModel).earnAllProductLiveData.postValue(
                    LoadResult(list as List<io.garvotix.exchange.dashboard.earn.entity.EarnProduct>)
                )
            }

            24 -> {
                // Data is delivered only while the fragment is added, so a response arriving after
                // it is detached is dropped.
                if ((target as AbsMarketDataCenterFragment).isAdded) {
                    (target as AbsMarketDataCenterFragment).onReceiveData(list as MutableList<MarketDataUIEntity>?)
                }
            }

            // The list is posted first and then a SUCCESS LoadStatus, so the data and the end of
            // loading are published together.
            25 -> {
                (target as MarketAllViewModel).marketListData.postValue(list as List<MarketDataUIEntity>?)
                (target as MarketAllViewModel).loadingState.postValue(LoadStatus(DataStatus.SUCCESS))
            }

            else -> {
                (target as SearchFragment).showResults(list)
            }
        }
    }

    /**
     * Case 0 serves GTBottomDialogFragment, and any other caseId routed here, which is 1, serves
     * GTFragment. The JSON is stored in configBean before getGeetest is called; onFailure repeats
     * the same sequence with null.
     */
    fun handleJson(json: JSONObject?) {
        when (this.caseId) {
            0 -> {
                (target as GTBottomDialogFragment).configBean.setApi1Json(json)
                (target as GTBottomDialogFragment).geetestUtils.getGeetest()
            }

            else -> {
                (target as GTFragment).configBean.setApi1Json(json)
                (target as GTFragment).geetestUtils.getGeetest()
            }
        }
    }

    /**
     * Casts the emitted object to the type each caseId expects and forwards it. Cases 0 and 1 go
     * to handleJson; 2, 3, 21 and 28 go to handleResult; text cases go to filterByText; list cases
     * go to handleList; single entities go to their own handlers. Any unlisted caseId, such as 29,
     * is treated as a BalanceEntity for CashTradingViewModel.
     */
    override fun onSuccess(`object`: Any?) {
        when (caseId) {
            0, 1 -> handleJson(`object` as JSONObject?)
            2, 3 -> handleResult(`object` as BaseHttpResult<*>?)
            4 -> handleInviteBrokerCheckInfo(`object` as InviteBrokerCheckInfo?)
            5, 6, 7, 8 -> handleList(`object` as MutableList<*>?)
            9, 10, 12, 13 -> filterByText(`object` as CharSequence?)
            11 -> handleList(`object` as MutableList<*>?)
            14, 15, 16 -> handleList(`object` as MutableList<*>?)
            17 -> handleP2pOrderDetails(`object` as P2pOrderDetailsEntity?)
            18 -> handleList(`object` as MutableList<*>?)
            19 -> filterByText(`object` as CharSequence?)
            20 -> handleDefiDetail(`object` as DefiDetailResponse?)
            21 -> handleResult(`object` as BaseHttpResult<*>?)
            22 -> handleCurrencyIntro(`object` as CurrencyIntroduction?)
            23 -> unlockRetry(`object` as Long?)
            24, 25, 26 -> handleList(`object` as MutableList<*>?)
            27 -> handleTimeSettle(`object` as TimeSettle?)
            28 -> handleResult(`object` as BaseHttpResult<*>?)
            else -> handleBalance(`object` as BalanceEntity?)
        }
    }

    /**
     * balanceData is overwritten on every emission, including a null balance wrapped in
     * LoadResult.
     */
    private fun handleBalance(balance: BalanceEntity?) {
        val cashTradingViewModel = target as CashTradingViewModel
        cashTradingViewModel.balanceData.value = LoadResult(balance)
    }

    /**
     * Loading is hidden whether or not info arrived. InviteActivity starts only for a non-null
     * value, with the entity under the extra key "inviteBrokerCheckInfo".
     */
    private fun handleInviteBrokerCheckInfo(inviteBrokerCheckInfo: InviteBrokerCheckInfo?) {
        val activity: Activity = target as Activity
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
        if (inviteBrokerCheckInfo != null) {
            val intent = Intent(activity, InviteActivity::class.java)
            intent.putExtra("inviteBrokerCheckInfo", inviteBrokerCheckInfo)
            activity.startActivity(intent)
        }
    }

    /**
     * Here target is itself a Kotlin function taking the details. Failure in case 17 invokes the
     * same function with null, so it must treat null as a failed load.
     */
    private fun handleP2pOrderDetails(entity: P2pOrderDetailsEntity?) {
        (target as l_2<P2pOrderDetailsEntity?, Unit>).invoke(entity)
    }

    private fun handleDefiDetail(detail: DefiDetailResponse?) {
        (target as DeFiProductViewModel).detailData.setValue(LoadResult(detail))
    }

    /**
     * Uses postValue, so this handler can run on a background thread.
     */
    private fun handleCurrencyIntro(currencyIntroduction: CurrencyIntroduction?) {
        val viewModel = target as CurrencyIntroductionViewModel
        viewModel.introductionData.postValue(LoadResult(currencyIntroduction))
    }

    /**
     * Marks the pattern lock view with error() and invalidates it so the error state is redrawn;
     * lockView must be non-null here.
     */
    private fun unlockRetry(retryTime: Long?) {
        val basePatternPasswordFragment = target as BasePatternPasswordFragment
        basePatternPasswordFragment.binding.lockView!!.error()
        basePatternPasswordFragment.binding.lockView!!.invalidate()
    }

    private fun handleTimeSettle(timeSettle: TimeSettle?) {
        val viewModel: TimeSettleViewModel = target as TimeSettleViewModel
        viewModel.settleData.value = LoadResult(timeSettle)
    }

    /**
     * Only caseId 7 adds behaviour after the base error handling. While rateMap is empty and
     * retryCount is at most 5, it schedules a 4-second delayed emission into ActionConsumer(this,
     * 22) and increments retryCount. Counts 0 through 5 pass, so at most six emissions are
     * scheduled until a non-empty load resets the count.
     */
    override fun onError(e: Throwable) {
        when (caseId) {
            7 -> {
                super.onError(e)
                val rateCache = target as RateCache
                if (rateCache.rateMap.isEmpty() && rateCache.retryCount <= 5) {
                    Observable.just(4).delay(4, TimeUnit.SECONDS)
                        .subscribe(ActionConsumer(this, 22))
                    rateCache.retryCount = rateCache.retryCount + 1
                }
            }

            else -> super.onError(e)
        }
    }

    /**
     * super.onSubscribe runs first, then the listed cases hand the Disposable to their target.
     * Cases 28 and 29 store it in a single field, replacing any earlier reference, and all other
     * cases pass it only to super.
     */
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        when (caseId) {
            2 -> (target as KycFileUpLoadViewModel).addDispos(d)
            3 -> (target as TrasferListViewModel).addDispos(d)
            6 -> (target as MarginAssetCache).disposables.add(d)
            7 -> (target as RateCache).disposables.add(d)
            8 -> (target as DashBoardViewModel).addDispos(d)
            11 -> (target as BuySellConvertViewModel).addDispos(d)
            14 -> (target as EarnViewModel).addDispos(d)
            15 -> (target as MarketsViewModel).addDispos(d)
            18 -> (target as SearchEarnViewModel).addDispos(d)
            20 -> (target as DeFiProductViewModel).addDispos(d)
            22 -> (target as CurrencyIntroductionViewModel).addDispos(d)
            23 -> (target as BasePatternPasswordFragment).addDisposable(d)
            25 -> (target as MarketAllViewModel).disposables.addAll(d)
            27 -> (target as TimeSettleViewModel).addDispos(d)
            28 -> (target as PageCashFragment).subscription = d
            29 -> (target as CashTradingViewModel).requestDisposable = d
        }
    }

    /**
     * Most branches call super.onFailure first, then surface the error through the target's
     * LiveData, a toast or a callback.
     */
    override fun onFailure(code: Int, msg: String?) {
        when (caseId) {
            // Shows the failure dialog, clears the stored API JSON to null, then calls getGeetest
            // again: the same order handleJson uses with a real object.
            0 -> {
                super.onFailure(code, msg)
                val gtBottomDialogFragment = target as GTBottomDialogFragment
                gtBottomDialogFragment.geetestUtils.showFailedDialog()
                gtBottomDialogFragment.configBean.setApi1Json(null)
                gtBottomDialogFragment.geetestUtils.getGeetest()
            }

            1 -> {
                super.onFailure(code, msg)
                val gtFragment = target as GTFragment
                gtFragment.geetestUtils.showFailedDialog()
                gtFragment.configBean.setApi1Json(null)
                gtFragment.geetestUtils.getGeetest()
            }

            2 -> {
                super.onFailure(code, msg)
                (target as KycFileUpLoadViewModel).submitResult.postValue(LoadResult<Any>(code, msg))
            }

            3 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as TrasferListViewModel).transferRecords)
            }

            // Loading is hidden as on the success path, and msg is shown as a short toast.
            4 -> {
                super.onFailure(code, msg)
                val activity = target as Activity
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                ToastUtils.showShort(msg)
            }

            // This branch skips super.onFailure. Only while assetMap is still empty does it
            // schedule an emission after 6 seconds into ActionConsumer(this, 21).
            5 -> if ((target as AssetCache).assetMap.isEmpty()) {
                Observable.just(3).delay(6, TimeUnit.SECONDS)
                    .subscribe(ActionConsumer(this, 21))
            }

            8 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as DashBoardViewModel).homeBannerList)
            }

            // The error is published to both balanceLiveData and conversionAssetLiveData.
            11 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as BuySellConvertViewModel).balanceLiveData)
                AppHelpers.postError(code, msg, (target as BuySellConvertViewModel).conversionAssetLiveData)
            }

            14 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as EarnViewModel).earnEligibleAssetsBalanceListLiveData)
            }

            16 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as P2pChatViewModel).chatState)
            }

            // msg is toasted only when non-null, then the callback receives null.
            17 -> {
                super.onFailure(code, msg)
                if (msg != null) {
                    ToastUtils.showShort(msg)
                }
                (target as l_2<P2pOrderDetailsEntity?, Unit>).invoke(null)
            }

            18 -> {
                super.onFailure(code, msg)
                (target as SearchEarnViewModel).earnAllProductLiveData.postValue(
                    LoadResult(code, msg)
                )
            }

            // Only the base handling runs; detailData is not updated on failure.
            20 -> {
                super.onFailure(code, msg)
            }

            21 -> {
                super.onFailure(code, msg)
                ToastUtils.showShort(msg)
            }

            22 -> {
                super.onFailure(code, msg)
                (target as CurrencyIntroductionViewModel).introductionData.postValue(LoadResult<Any>(code, msg))
            }

            // Failure goes to loadingState only, so marketListData keeps its previous value.
            25 -> {
                super.onFailure(code, msg)
                (target as MarketAllViewModel).loadingState.postValue(LoadStatus(code, msg))
            }

            27 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as TimeSettleViewModel).settleData)
            }

            29 -> {
                super.onFailure(code, msg)
                AppHelpers.postError(code, msg, (target as CashTradingViewModel).balanceData)
            }

            else -> super.onFailure(code, msg)
        }
    }

    /**
     * Both values are set once here and never reassigned, so one instance serves exactly one case.
     */
    init {
        this.target = target
        this.caseId = caseId
    }
}
