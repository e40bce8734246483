/*
 * Drives the earn screens by sending EarnApi requests and publishing each outcome as a LoadResult
 * in a MutableLiveData that the screen observes. A typical method resets or marks its LiveData,
 * builds the request through RetrofitFactory or AppHelpers.serviceWithLoading, composes
 * RxSchedulersHelper transformers, and subscribes an observer created for that same LiveData.
 * Opportunity lists always pass through applyOpportunityData, which sets each asset's highest APY
 * and copies the USDX price onto the KAVA-USDX product. loadAllEarnMyAssetsData reuses the list
 * already held in opportunityListLiveData, so an earlier loadEarnOpportunityList or
 * loadEligibleAssetsBalance call saves it a request. loadEligibleAssetsBalance zips balances with
 * opportunities and hands out each base asset's spendable balance to products in MaxApyComparator
 * order.
 */
package io.garvotix.exchange.dashboard.earn.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.EarnApi
import app.auth.session.UserSession
import app.callback.SwitchCallback
import app.http.RetrofitFactory
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import app.loadstate.LoadResult
import earn.sort.EarnRewardCalculator
import earn.sort.MaxApyComparator
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.BaseAssetAmount
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceProduct
import io.garvotix.exchange.dashboard.earn.entity.EarnFilterOptionsEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EarningEligibleAssetsBalance
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance
import io.garvotix.exchange.dashboard.earn.entity.PassiveIncomeParams
import io.garvotix.exchange.dashboard.earn.entity.TagsCopy
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EARN_SEARCH_TAG
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RetryWithDelay
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal

/**
 * Methods return nothing; each result reaches the screen only through the LiveData field that
 * method writes, so a screen must observe the matching field.
 */
class EarnViewModel : AutoDisposViewModel() {
    val indexLiveData by lazy {
        MutableLiveData(0)
    }

    /**
     * Written by loadEarnOpportunityList and loadEligibleAssetsBalance after applyOpportunityData,
     * and read back by loadAllEarnMyAssetsData as a cache, so its data must stay a
     * List<EarnOpportunityListEntity>.
     */
    val opportunityListLiveData: MutableLiveData<LoadResult<List<EarnOpportunityListEntity>>> =
        MutableLiveData()
    val productCompoundLiveData by lazy {
        MutableLiveData<LoadResult<*>>()
    }

    /** Result of switching compounding for one asset on the my-assets detail screen. */
    val assetCompoundLiveData by lazy {
        MutableLiveData<LoadResult<*>>()
    }

    //获取kava-uxdx比例
    val earnMultipleAssetsPoolBalanceRatioLiveData by lazy {
        // Filled by loadMultipleAssetsRatio; on a failed request for the KAVA pair it receives the
        // cached or default ratio instead of an error.
        MutableLiveData<LoadResult<MultipleAssetsPoolBalance>>()
    }

    //获取多资产比例
    fun getMultipleAssetsPoolBalanceRatioLiveData(): MutableLiveData<LoadResult<MultipleAssetsPoolBalance>> =
        earnMultipleAssetsPoolBalanceRatioLiveData

    //申购
    val earnDepositLiveData by lazy {
        // Receives the result of depositAll.
        MutableLiveData<LoadResult<*>>()
    }

    //一键申购
    val earnDepositAllLiveData by lazy {
        MutableLiveData<LoadResult<*>>()
    }

    //赎回
    val earnRedeemLiveData by lazy {
        // Receives the result of redeem.
        MutableLiveData<LoadResult<*>>()
    }

    //check out deposit
    val earnDepositCheckoutLiveData by lazy {
        // Receives the result of checkoutDeposit.
        MutableLiveData<LoadResult<*>>()
    }

    //convert deposit
    val earnDepositConversionLiveData by lazy {
        MutableLiveData<LoadResult<*>>()
    }

    /**
     * Filled by loadEarnFilterOptions, with tagsCopy already built from tags.
     */
    val filterOptionsLiveData = MutableLiveData<LoadResult<EarnFilterOptionsEntity>>()

    /**
     * Posted only from the zip in loadEligibleAssetsBalance: "0" when either list is empty,
     * otherwise the summed earning value passed through BuySellFormat.divideByRateTwoDp.
     */
    val totalEarningBalanceLiveData = MutableLiveData<String>()

    /**
     * Filled by loadEarnProductDetail for a single symbol.
     */
    val earnProductDetailLiveData = MutableLiveData<LoadResult<*>>()

    /**
     * Filled by loadAllEarnMyAssetsData with items already turned into adapter items by
     * covertAdapterItem.
     */
    val earnMyAssetsLiveData =
        MutableLiveData<LoadResult<List<EarnMyAssetsItemConvert>>>()
    /**
     * loadEarnAccountBalance stores the list sorted by EarnAccountBalanceComparator, but
     * loadEligibleAssetsBalance posts the response data unsorted, so the order depends on which
     * call ran last.
     */
    val earnAccountBalanceLiveData =
        MutableLiveData<LoadResult<List<EarnAccountBalanceEntity>>>()

    /**
     * Reset to an empty LoadResult at the start of loadEligibleAssetsBalance; that method's
     * eligible-product list goes to SwitchCallback, not to an observer built for this field.
     */
    val earnEligibleAssetsBalanceListLiveData by lazy {
        MutableLiveData<LoadResult<MutableList<EligibleAssetsAvgParams>>>()
    }

    fun getEligibleAssetsBalanceListLiveData(): MutableLiveData<LoadResult<MutableList<EligibleAssetsAvgParams>>> =
        earnEligibleAssetsBalanceListLiveData


    /**
     * Filled by loadEarnProfitData.
     */
    val earnProfitLiveData = MutableLiveData<LoadResult<*>>()

    private val _searchType by lazy {
        MutableLiveData(EARN_SEARCH_TAG.POP_H_L)
    }

    @JvmName("createResultObserver")
    private fun MutableLiveData<out LoadResult<*>>.createObserver() = createObserver(this)

    /**
     * Logged-out users get an early return, so the LiveData keeps its previous value rather than
     * getting an empty or error result.
     */
    fun loadEarnAccountBalance() {
        if (!UserSession.instance.isLoggedIn()) return
        androidx.room.AppHelpers.serviceWithLoading(earnAccountBalanceLiveData, EarnApi::class.java)
            .getEarnAccountBalance()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .flatMap {
                // ObsHandHttpResult has already unwrapped the list; sortedWith returns a new
                // sorted list and leaves the response list unchanged.
                val sorted = it.sortedWith(EarnAccountBalanceComparator())
                Observable.just(sorted)
            }
            .subscribe(earnAccountBalanceLiveData.createObserver())
    }

    /**
     * Runs without a login check, unlike the balance and asset loaders.
     */
    fun loadEarnFilterOptions() {
        androidx.room.AppHelpers.serviceWithLoading(filterOptionsLiveData, EarnApi::class.java)
            .getEarnFilterOptions()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .doOnNext { entity ->
                entity?.apply {
                    // tagsCopy is replaced only when null or empty; an existing non-empty list
                    // keeps its entries and the tags are appended after them. Example: tags [A, B]
                    // with no tagsCopy gives [TagsCopy(A, false), TagsCopy(B, false)].
                    if (entity.tagsCopy.isNullOrEmpty()) {
                        entity.tagsCopy = ArrayList()
                    }

                    entity.tags?.forEach {
                        entity.tagsCopy?.add(TagsCopy(it, false))
                    }
                }
            }
            .subscribe(filterOptionsLiveData.createObserver())
    }

    /**
     * symbol may be null and is passed through unchanged; loadAllEarnMyAssetsData calls the same
     * endpoint with null.
     */
    fun loadEarnProductDetail(symbol: String?) {
        if (!UserSession.instance.isLoggedIn()) return
        androidx.room.AppHelpers.serviceWithLoading(earnProductDetailLiveData, EarnApi::class.java)
            .getEarnMyAssets(symbol)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(earnProductDetailLiveData.createObserver())
    }

    /**
     * Always requests the fixed KAVA-USDX pool whatever symbol is given; symbol only decides
     * whether a failure falls back to a stored value. Only RxSchedulersHelper.io() is composed
     * here, so callers that touch LiveData with setValue must add observeOn to the main thread.
     */
    private fun getMultipleAssetsRatioObservable(symbol: String): Observable<MultipleAssetsPoolBalance> {
        val baseObservable = RetrofitFactory.createService(EarnApi::class.java)
            .getMultipleAssetsPoolBalance("KAVA-USDX") // 固定 symbol
            .compose(RxSchedulersHelper.io())
            .compose(RxSchedulersHelper.ObsHandHttpResult())

        // The response symbol is matched in both the dash and slash forms. A matching result is
        // written twice: as an object to the default MMKV under KAVA_CACHE_KEY, which the fallback
        // below reads, and as JSON to the account storage under "kavaUsdxRatio".
        return baseObservable.map { result ->
            // 缓存数据（只缓存成功数据）
            if (result.symbol == "KAVA/USDX" || result.symbol == "KAVA-USDX") {
                MMKV.defaultMMKV()
                    .encode(KAVA_CACHE_KEY, result)
                val kavaKUsdxJson = JsonUtils.toJson2(result)
                UserSession.getAccountStorage().encode(
                    "kavaUsdxRatio",
                    kavaKUsdxJson
                )
            }
            result
        }.onErrorReturn { throwable ->
            // 对指定 symbol 提供缓存 fallback
            if (symbol == "KAVA-USDX" || symbol == "KAVA/USDX") {
                // Errors passed on by ObsHandHttpResult also land here. The cached value is tried
                // first, then the fixed default. Any other symbol rethrows, so the subscriber
                // receives the original error.
                MMKV.defaultMMKV().decodeParcelable(
                    KAVA_CACHE_KEY,
                    MultipleAssetsPoolBalance::class.java
                ) ?: defaultMultipleAssetsPoolBalance()
            } else throw throwable
        }
    }


    /**
     * A null or empty symbol is a no-op, and the LiveData keeps its previous value.
     */
    fun loadMultipleAssetsRatio(symbol: String?) {
        if (symbol.isNullOrEmpty()) return

        // The LiveData is reset before subscribing, so observers never see the previous ratio
        // while the new one loads.
        earnMultipleAssetsPoolBalanceRatioLiveData.value = LoadResult()

        // observeOn is added here because getMultipleAssetsRatioObservable composes only io().
        getMultipleAssetsRatioObservable(symbol).observeOn(AndroidSchedulers.mainThread())
            .subscribe(getMultipleAssetsPoolBalanceRatioLiveData().createObserver())
    }

    //获取推荐产品市场机会列表
    fun loadEarnOpportunityList(order: String, orderType: String) {
        // Resetting first clears the previous list; loadAllEarnMyAssetsData reading this field
        // during the request will therefore fetch its own list.
        opportunityListLiveData.value = LoadResult()
        val opportunityParams = hashMapOf<String, Any>().apply {
            put("order", order)
            put("orderType", orderType)
        }
        // ObsHandHttpResult is composed before map, so applyOpportunityData gets the unwrapped
        // list and mutates its entities in place; map then returns that same list.
        RetrofitFactory.createService(EarnApi::class.java)
            .getEarnOpportunities(
                opportunityParams
            )
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .map { machiList ->
                applyOpportunityData(machiList)
                machiList
            }
            .compose(RxSchedulersHelper.io_main())
            .subscribe(opportunityListLiveData.createObserver())
    }

    //获取我的资产 + 市场机会
    fun loadAllEarnMyAssetsData() {
        // Logged-out users get an early return and earnMyAssetsLiveData is left untouched.
        if (!UserSession.instance.isLoggedIn()) return
        io.flutter.embedding.android.ScreenHelpers.postLoading(earnMyAssetsLiveData)

        // Reuses the opportunity list already loaded. Example: if opportunityListLiveData holds
        // three entities, no opportunity request is sent. If it holds null or an empty list, the
        // SCORE/DESC list is fetched instead.
        val opportunityValue = opportunityListLiveData.value
        val alreadImportOpportunity = opportunityValue?.data as List<EarnOpportunityListEntity>?
        val hasOpportunity = !alreadImportOpportunity.isNullOrEmpty()
        val opportunityListObsFactory = if (hasOpportunity) {
            // toList copies the list, but the entities inside are shared with
            // opportunityListLiveData, so later mutations show in both.
            Observable.just(alreadImportOpportunity!!.toList())
        } else {
            val params = hashMapOf<String, Any>().apply {
                put("order", "SCORE")
                put("orderType", "DESC")
            }
            RetrofitFactory.createService(EarnApi::class.java)
                .getEarnOpportunities(
                    params
                )
                .compose(RxSchedulersHelper.ObsResultWithMain())
        }

        // The assets request starts only after the opportunity list is available, because each
        // asset entry is linked to its opportunity below.
        opportunityListObsFactory
            .flatMap { opportunities ->
                applyOpportunityData(opportunities)
                RetrofitFactory.createService(EarnApi::class.java)
                    .getEarnMyAssets(null)
                    .compose(RxSchedulersHelper.io())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .map { myAssetsList ->
                        myAssetsList.map { assetsEntity ->
                            val relatedProduct = opportunities.firstOrNull {
                                // Matching ignores case, and the first opportunity with the same
                                // asset wins; with no match, opportunityEntity becomes null.
                                assetsEntity.baseAsset.equals(
                                    it.opportunityAsset.asset,
                                    true
                                )
                            }
                            assetsEntity.opportunityEntity = relatedProduct
                            // Each held product gets tieredSettings from the same-coded product of
                            // the matched opportunity; with no match, any previous tieredSettings
                            // is overwritten with null.
                            assetsEntity.earnProducts.forEach { myProduct ->
                                myProduct.tieredSettings = relatedProduct?.products?.firstOrNull {
                                    it.asset.equals(myProduct.assetCode, true)
                                }?.tieredSettings
                            }
                            // The list of adapter items from covertAdapterItem, not the raw
                            // entities, is what reaches earnMyAssetsLiveData.
                            assetsEntity.covertAdapterItem()
                        }
                    }
            }
            .compose(RxSchedulersHelper.io_main())
            .subscribe(earnMyAssetsLiveData.createObserver())
    }

    /**
     * Unlike the other account loaders it does not return when logged out; it substitutes an empty
     * BaseHttpResult for the balance call and still loads opportunities.
     */
    fun loadEligibleAssetsBalance() {
        val isLogin = UserSession.instance.isLoggedIn()
        // The zip below posts into earnAccountBalanceLiveData and opportunityListLiveData, so both
        // are marked or reset before the requests start.
        io.flutter.embedding.android.ScreenHelpers.postLoading(earnAccountBalanceLiveData)
        opportunityListLiveData.value = LoadResult()
        earnEligibleAssetsBalanceListLiveData.value = LoadResult()

        //仅构建 KAVA-USDX 池子占比请求，未订阅
        getMultipleAssetsRatioObservable("KAVA-USDX")

        // Placeholder used only when logged out; the logged-in branch replaces it with the real
        // balance request.
        var earnAssetsBalanceObservable =
            Observable.just(BaseHttpResult<List<EarnAccountBalanceEntity>>())

        if (isLogin) earnAssetsBalanceObservable = RetrofitFactory.createService(EarnApi::class.java)
            .getEarnAccountBalance()
            .compose(RxSchedulersHelper.io())

        val params = hashMapOf<String, Any>().apply {
            put("order", "SCORE")
            put("orderType", "DESC")
        }

        val opportunityApi = RetrofitFactory.createService(EarnApi::class.java)
            .getEarnOpportunities(
                params
            )
            .compose(RxSchedulersHelper.io())

        // zip waits for both responses and runs this function once per pair. It uses postValue
        // rather than setValue because the values are set inside the stream, not from the UI
        // thread.
        Observable.zip(
            earnAssetsBalanceObservable,
            opportunityApi,
        ) { balanceResult, opportunityResult: BaseHttpResult<List<EarnOpportunityListEntity>> ->
            if (balanceResult.isSuccess) {
                // Raw, unsorted balance data is posted as soon as the balance call succeeds, even
                // if the opportunity call failed.
                earnAccountBalanceLiveData.postValue(LoadResult(balanceResult.data))
            }

            if (opportunityResult.isSuccess) {
                // The inner Observable.just completes synchronously, so opportunityListLiveData is
                // posted before the eligibility calculation below starts.
                Observable.just(opportunityResult.data.orEmpty())
                    .map { machiList ->
                        applyOpportunityData(machiList)
                        machiList
                    }.subscribe { machiList ->
                        opportunityListLiveData.postValue(LoadResult(machiList))
                    }
            } else {
                // A failed opportunity call posts an error LoadResult carrying the server code and
                // message.
                opportunityListLiveData.postValue(
                    LoadResult(
                        opportunityResult.code,
                        opportunityResult.message
                    )
                )
            }

            if (balanceResult.isSuccess && opportunityResult.isSuccess) {
                @Suppress("IfThenToElvis")
                if (balanceResult.data == null || balanceResult.data!!.isEmpty() || opportunityResult.data.isNullOrEmpty()) {
                    val totalEarningBalance = EarningEligibleAssetsBalance(
                        ArrayList(),
                        "0"
                    )
                    totalEarningBalanceLiveData.postValue(
                        totalEarningBalance.totalEarningBalance
                    )
                    return@zip totalEarningBalance.eligibleAssetsAvgParams
                }

                var totalEarningBalance = BigDecimal.ZERO
                val eligibleProductList: MutableList<EligibleAssetsAvgParams> =
                    java.util.ArrayList()
                val accountProductList: MutableList<EarnAccountBalanceProduct> =
                    java.util.ArrayList()
                // Products from every balance entry are flattened into one list so they can be
                // priced and then ranked together.
                balanceResult.data?.let {
                    it.forEach { entity ->
                        if (entity.earnProducts != null) {
                            accountProductList.addAll(entity.earnProducts!!)
                        }
                    }
                    // Maps each base asset to the amount still spendable; the allocation loop
                    // below subtracts from it as products are granted amounts.
                    val marketBalanceMap = mutableMapOf<String, String>()
                    accountProductList.forEach { accountProduct ->
                        val marketPrice =
                            opportunityResult.data?.find {
                                accountProduct.baseAsset.equals(
                                    it.opportunityAsset.asset,
                                    true
                                )
                            }
                        val marketBalance =
                            if (accountProduct.baseAsset.equals("ASD", true)) {
                                val asdBalance =
                                    balanceResult.data?.find {
                                        it.baseAsset.equals(accountProduct.baseAsset, true)
                                    }
                                asdBalance?.let { entity ->
                                    DecimalUtil.add(
                                        entity.availableCash,
                                        entity.availableMargin
                                    )
                                        .stripTrailingZeros().toPlainString()
                                } ?: "0"
                            } else {
                                // Other assets use the balance reported on the opportunity asset,
                                // or "0" when no opportunity matches.
                                marketPrice?.opportunityAsset?.balance ?: "0"
                            }
                        marketBalanceMap.set(accountProduct.baseAsset, marketBalance)

                        // The opportunity product with the same asset code supplies the limits,
                        // rewards and price copied onto the account product below.
                        val opportunityProductItem =
                            marketPrice?.products?.find { product ->
                                product.asset.equals(
                                    accountProduct.asset,
                                    true
                                )
                            }
                        // Without a matching opportunity product the account product keeps the
                        // values from the balance response, including its own priceInUSDT.
                        if (opportunityProductItem != null) {
                            if (accountProduct.baseAsset.equals("ASD", true)) {
                                val balance =
                                    balanceResult.data?.find { it.baseAsset.equals(accountProduct.baseAsset, true) }
                                accountProduct.availableCash = balance?.availableCash ?: "0"
                                accountProduct.availableMargin = balance?.availableMargin ?: "0"
                            }
                            accountProduct.rewardAssets =
                                opportunityProductItem.rewardAssets
                            accountProduct.baseAssetList =
                                opportunityProductItem.baseAssets
                            // marketPrice cannot be null here, because opportunityProductItem was
                            // found inside its products.
                            accountProduct.priceInUSDT =
                                marketPrice!!.opportunityAsset.price // 基准币对USDT的价格

                            accountProduct.usdxPrice =
                                opportunityProductItem.usdxPrice ?: "0" // USDX现价，仅 KAVA-USDX 产品设置

                            accountProduct.tieredSettings =
                                opportunityProductItem.tieredSettings //多级奖励
                            accountProduct.minDepositAmt =
                                opportunityProductItem.minDepositAmt
                            accountProduct.maxDepositAmt =
                                opportunityProductItem.maxDepositAmt
                            accountProduct.distributionFrequency =
                                opportunityProductItem.distributionFrequency ?: "0"
                        }

                        // KAVA-USDX is valued as its KAVA part plus its USDX part from
                        // EarnRewardCalculator when an opportunity product matched. Every other
                        // case uses earning times priceInUSDT; for example, earning "2" at price
                        // "1.5" adds 3.
                        val accountBalance =
                            if (accountProduct.asset.equals("KAVA-USDX", true)) {
                                UserSession.getPoolBalance()
                                if (opportunityProductItem != null) {
                                    val kavaUsdxAmount = EarnRewardCalculator.buildKavaUsdxAmount(
                                        accountProduct.earning,
                                        opportunityProductItem,
                                        accountProduct.priceInUSDT
                                    )
                                    DecimalUtil.add(
                                        kavaUsdxAmount.kavaAmountValue,
                                        kavaUsdxAmount.usdxAmountValue
                                    )
                                } else {
                                    DecimalUtil.mulForBigDecimal(
                                        accountProduct.earning,
                                        accountProduct.priceInUSDT
                                    )
                                }
                            } else {
                                DecimalUtil.mulForBigDecimal(
                                    accountProduct.earning,
                                    accountProduct.priceInUSDT
                                )
                            }
                        totalEarningBalance = totalEarningBalance.add(accountBalance)
                    }
                    // Order matters: products earlier in MaxApyComparator order take shared
                    // base-asset balance before later ones with the same base asset.
                    if (accountProductList.size > 1) {
                        accountProductList.sortWith(MaxApyComparator())
                    }
                    // 依次扣减可用余额，算出每个产品可申购的数量
                    accountProductList.forEach {
                        // Reads the balance left after earlier products in this loop took their
                        // share, not the original balance.
                        val totalAssetExpire = marketBalanceMap[it.baseAsset] ?: "0"
                        val kUsdxTransferToKava = UserSession.getPoolBalance().conversionRate
                        val canUseUsdxToKavaAssets: String
                        val moreThanCanUse: Boolean
                        if (it.asset.equals("KAVA-USDX", true)) {
                            // KAVA-USDX 需按兑换比例受 USDX 余额限制
                            val kUsdxTransferToKavaStr = DecimalUtil.div(
                                totalAssetExpire,
                                marketBalanceMap["USDX"],
                                4
                            )
                            val canUseUsdxToKavaAssetsInt =
                                BigDecimal(kUsdxTransferToKavaStr).compareTo(
                                    BigDecimal(
                                        kUsdxTransferToKava
                                    )
                                )

                            canUseUsdxToKavaAssets =
                                if (canUseUsdxToKavaAssetsInt > 0) DecimalUtil.mul2Str(
                                    marketBalanceMap["USDX"],
                                    kUsdxTransferToKava,
                                    4
                                ) else totalAssetExpire
                            // A product qualifies only with a positive cap that also reaches
                            // minDepositAmt. Example: with min "10", a cap of 60 qualifies and a
                            // cap of 5 does not.
                            moreThanCanUse =
                                if (BigDecimal(canUseUsdxToKavaAssets).compareTo(
                                        BigDecimal(0)
                                    ) > 0
                                ) BigDecimal(canUseUsdxToKavaAssets)
                                    .compareTo(BigDecimal(it.minDepositAmt)) >= 0 else false
                        } else {
                            // Non-KAVA-USDX products are limited only by the remaining base-asset
                            // balance; canUseUsdxToKavaAssets is unused for them.
                            canUseUsdxToKavaAssets = "0"
                            moreThanCanUse =
                                if (BigDecimal(totalAssetExpire).compareTo(
                                        BigDecimal(0)
                                    ) > 0
                                ) BigDecimal(totalAssetExpire)
                                    .compareTo(BigDecimal(it.minDepositAmt)) >= 0 else false
                        }

                        // Remaining room is maxDepositAmt minus what is already earning. Example:
                        // max 1000 and earning 400 leave 600. With no max, room is set to
                        // Double.MAX_VALUE.
                        val maxDepositAmount =
                            if (it.maxDepositAmt == null) BigDecimal(
                                Double.MAX_VALUE
                            ) else (BigDecimal(it.maxDepositAmt!!).subtract(
                                BigDecimal(it.earning)
                            ))

                        if (moreThanCanUse && maxDepositAmount.compareTo(
                                BigDecimal.ZERO
                            ) > 0
                        ) {
                            // The amount granted is the smaller of the cap and the room. Example:
                            // cap 60 and room 600 grant 60.
                            val canAddKava = if (it.asset.equals(
                                    "KAVA-USDX",
                                    true
                                )
                            ) BigDecimal(canUseUsdxToKavaAssets).min(maxDepositAmount) else BigDecimal(
                                totalAssetExpire
                            ).min(
                                maxDepositAmount
                            )
                            // The grant is subtracted from the base-asset balance, so later
                            // products on the same base asset see less. Example: 100 − 60 leaves
                            // 40.
                            val currentProductBalance =
                                DecimalUtil.subtract(
                                    marketBalanceMap[it.baseAsset] ?: "0",
                                    "${canAddKava}"
                                )
                                    .stripTrailingZeros()
                                    .toPlainString()
                            marketBalanceMap.put(
                                it.baseAsset,
                                currentProductBalance
                            )
                            if (it.asset.equals("KAVA-USDX", true)) {
                                // 同时扣减对应的 USDX 余额
                                val kUsdxTransferToKavaStringType =
                                    DecimalUtil.div(
                                        "${canAddKava}",
                                        kUsdxTransferToKava,
                                        4
                                    )
                                val finalUsdx = DecimalUtil.subtract(
                                    marketBalanceMap["USDX"],
                                    kUsdxTransferToKavaStringType
                                )
                                    .stripTrailingZeros()
                                    .toPlainString()
                                marketBalanceMap.put("USDX", finalUsdx)
                            }
                            // Only qualifying products with room are listed, each paired with its
                            // granted amount as a plain string.
                            eligibleProductList.add(
                                EligibleAssetsAvgParams(
                                    it,
                                    "$canAddKava"
                                )
                            )
                        }
                    }
                    val eligibleAssetsBalance = EarningEligibleAssetsBalance(
                        eligibleProductList,
                        BuySellFormat.divideByRateTwoDp(totalEarningBalance)
                    )
                    totalEarningBalanceLiveData.postValue(eligibleAssetsBalance.totalEarningBalance)
                    return@zip eligibleAssetsBalance.eligibleAssetsAvgParams
                }
            }
            // Reached only when at least one call failed, because the both-success path always
            // returns above. The opportunity error is raised when the balance succeeded; otherwise
            // the balance error is raised.
            if (balanceResult.isSuccess) throw ServerException(opportunityResult.code, opportunityResult.message)
            throw ServerException(balanceResult.code, balanceResult.message)
        }.retryWhen(
            RetryWithDelay(
                1,
                700
            )
        )
            .compose(RxSchedulersHelper.io_main())
            .subscribe(
                SwitchCallback(
                    this,
                    14
                )
            )
    }

    /**
     * Serializes the whole params list as one JSON body; the result goes to earnDepositLiveData.
     */
    fun depositAll(params: MutableList<Any?>) {
        androidx.room.AppHelpers.serviceWithLoading(earnDepositLiveData, EarnApi::class.java)
            .depositEarn(JsonRequestBody.createJson(JsonUtils.toJson2(params)))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(earnDepositLiveData.createObserver())
    }

    /**
     * Sends params as a JSON body and publishes the response to earnDepositCheckoutLiveData.
     */
    fun checkoutDeposit(params: PassiveIncomeParams) {
        androidx.room.AppHelpers.serviceWithLoading(earnDepositCheckoutLiveData, EarnApi::class.java)
            .checkoutEarnDeposit(JsonRequestBody.createJson(JsonUtils.toJson2(params)))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(earnDepositCheckoutLiveData.createObserver())
    }

    /**
     * The ids are sent as a JSON array in the request body.
     */
    fun redeem(subscribeId: List<Any>) {
        androidx.room.AppHelpers.serviceWithLoading(earnRedeemLiveData, EarnApi::class.java)
            .redeemEarn(JsonRequestBody.createJson(JsonUtils.toJson2(subscribeId)))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(earnRedeemLiveData.createObserver())
    }

    //获取净赚列表数据
    fun loadEarnProfitData() {
        // Only for logged-in users; always requests the "365d" period.
        if (!UserSession.instance.isLoggedIn()) return
        earnProfitLiveData.value = LoadResult<Any>()
        val params = hashMapOf<String, Any>().apply {
            put("period", "365d")
        }
        RetrofitFactory.createService(EarnApi::class.java)
            .getEarnRewards(
                params
            )
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(earnProfitLiveData.createObserver())
    }

    companion object {
        /**
         * The same key is used for the MMKV write on success and the read on failure, so renaming
         * one side breaks the fallback.
         */
        private const val KAVA_CACHE_KEY = "kava_cache"
        /**
         * Returned only when the request fails and nothing is stored under KAVA_CACHE_KEY.
         */
        private fun defaultMultipleAssetsPoolBalance() = MultipleAssetsPoolBalance(
            BaseAssetAmount(
                "KAVA",
                "1248.975708"
            ),
            "1.153403359",
            "121607.2452",
            BaseAssetAmount(
                "USDX",
                "1440.572778"
            ),
            "KAVA/USDX"
        )

        /**
         * Mutates the given entities in place and returns nothing; a null list is ignored. An item
         * whose products list is empty makes maxOf throw NoSuchElementException, which reaches the
         * calling stream as an error.
         */
        private fun applyOpportunityData(list: List<EarnOpportunityListEntity>?) {
            list?.let {

                var kavaItem: EarnOpportunityListEntity? = null
                var usdxItem: EarnOpportunityListEntity? = null

                // If several items share the KAVA or USDX asset, the last one in the list wins.
                it.forEach { item ->
                    if (item.opportunityAsset.asset.equals("KAVA", true)) {
                        kavaItem = item
                    }

                    if (item.opportunityAsset.asset.equals("USDX", true)) {
                        usdxItem = item
                    }

                    // Each opportunity asset gets the highest getMaxApy among its own products as
                    // maxAnnualizedReturn.
                    val maxApyOfProducts = item.products.maxOf { product ->
                        product.getMaxApy()
                    }
                    item.opportunityAsset.maxAnnualizedReturn = maxApyOfProducts
                    if (item.opportunityAsset.asset.equals("kava", true)) {
                        item.products.forEach { product ->
                            product.rewardAssets.sortedWith(AssetNameComparator())
                        }
                    }
                }

                //set kava usdx usdx price
                val kavaEntity = kavaItem ?: return

                // The return is non-local because let is inline, so without a KAVA item or a
                // KAVA-USDX product the whole function ends with no price set.
                val kavausdxProduct =
                    kavaEntity.products.firstOrNull { product ->
                        product.asset.equals(
                            "KAVA-USDX",
                            true
                        )
                    } ?: return

                // Stays null when the list has no USDX item.
                kavausdxProduct.usdxPrice = usdxItem?.opportunityAsset?.price
            }
        }
    }
}
