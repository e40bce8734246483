package io.garvotix.exchange.trading.options.contracts

import androidx.lifecycle.MutableLiveData
import app.http.RetrofitFactory
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.trading.options.entity.OptionsContractsInfo
import io.garvotix.exchange.trading.options.entity.OptionsHistoryInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import app.loadstate.LoadResult
import app.datetime.JsonRequestBody

/**
 * ViewModel for options contracts data loading and management.
 *
 * This class handles API calls, data transformation, and state management for:
 * - Loading available options contracts
 * - History and positions
 * - Account information
 */
class ContractsViewModel : AutoDisposViewModel() {

    // LiveData for contract-related operations
    val historyData = MutableLiveData<LoadResult<OptionsHistoryInfo>>()
    /**
     * Only the positions field starts with a LoadResult; every other field here starts out null
     * until its first load.
     */
    val cancelResult = MutableLiveData<LoadResult<OptionPosition>>()
    val selectedContract = MutableLiveData<LoadResult<OptionsContractsInfo>>()
    val openOrders = MutableLiveData<LoadResult<Any>>()
    val tradeHistory = MutableLiveData<LoadResult<Any>>()
    val orderResult = MutableLiveData<LoadResult<Any>>()
    val sellResult = MutableLiveData<LoadResult<Any>>()
    val contractDetail = MutableLiveData<LoadResult<Any>>()
    /**
     * This initial LoadResult is what observers receive before loadPositions has ever run.
     */
    val positionsData = MutableLiveData<LoadResult<List<OptionPosition>>>(LoadResult())

    val accountData = MutableLiveData<LoadResult<Any>>()
    val contractsData = MutableLiveData<LoadResult<Map<String, List<OptionsContractsInfo>>>>()


    /**
     * Checks if user is logged in to the options service and logs in first if not.
     *
     * @return Observable that emits login status
     */
    fun checkLoginObservable(): Observable<Boolean> {
        // A null token and an empty token both count as logged out and trigger a new login.
        val isAlreadyLoggedIn = OptionServiceHolder.token.isNullOrEmpty().not()

        // When already logged in, this emits true at once and makes no network request.
        return Observable.just(isAlreadyLoggedIn)
            .flatMap { isLogin ->
                if (isLogin) {
                    Observable.just(true)
                } else {
                    // Login takes two steps: fetch a token from the main API, then send it to the
                    // options service with "ex_token".
                    RetrofitFactory.getApiService()
                        .getOptionToken()
                        .compose(RxSchedulersHelper.io())
                        .flatMap { result ->
                            if (result.isSuccess) {
                                OptionServiceHolder.getOptionService()
                                    .optionsLogin(JsonRequestBody
                                        .createRequestBody(result.data.token, "ex_token"))
                            } else {
                                // A failed token response ends the chain with an error, so the
                                // options login is never sent.
                                throw ServerException(result.code, result.message)
                            }
                        }
                        .map { result ->
                            OptionServiceHolder.token = result.data!!.token
                            // The token is stored just above, so later calls to this method take
                            // the already-logged-in branch.
                            true
                        }
                }
            }
    }

    /**
     * Loads available options contracts for the specified period.
     *
     * @param period Time period for contracts
     */
    fun loadContracts(period: String) {
        io.flutter.embedding.android.ScreenHelpers.postLoading(contractsData)

        // The result is grouped by asset and side; groupBy keeps the response order within each
        // list and the order in which keys first appear.
        OptionServiceHolder
            .getOptionService()
            .getOptionsInstruments(1, 999, period)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .map { contracts ->
                // Group contracts by asset and side for organized display
                contracts.results
                    .groupBy { android.support.v4.media.CommonHelpers.joinTwo(it.asset, it.side) }
            }
            .subscribe(createObserver(contractsData))
    }

    /**
     * Loads history for the specified period.
     *
     * @param period Time period for history
     */
    fun loadHistory(period: String) {
        // The previous result is replaced before login and the request begin.
        historyData.value = LoadResult()

        // Trades are requested only after login emits; a login error goes straight to the
        // historyData observer.
        checkLoginObservable()
            .flatMap {
                OptionServiceHolder.getOptionService()
                    .getOptionTrades(1, 9999, period)
                    .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            }
            .subscribe(createObserver(historyData))
    }

    /**
     * Loads account balance information.
     */
    fun loadAccount() {
        io.flutter.embedding.android.ScreenHelpers.postLoading(accountData)

        OptionServiceHolder
            .getOptionService()
            .optionsBalance
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(createObserver(accountData))
    }

    /**
     * Loads current positions.
     */
    fun loadPositions() {
        // No loading value is set first, so positionsData keeps its last value until the new
        // result arrives.
        checkLoginObservable()
            .flatMap {
                OptionServiceHolder
                    .getOptionService()
                    .optionPositions
                    .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            }
            .subscribe(createObserver(positionsData))
    }

    /**
     * Requests the option position with the given id into [cancelResult].
     *
     * @param id Position ID
     */
    fun cancelOrder(id: Int) {
        io.flutter.embedding.android.ScreenHelpers.postLoading(cancelResult)

        OptionServiceHolder
            .getOptionService()
            .getOptionPosition(id)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(createObserver(cancelResult))
    }

    /**
     * Loads settlement prices for the given symbol.
     *
     * @param symbol Contract symbol
     */
    fun loadContractDetail(symbol: String) {
        io.flutter.embedding.android.ScreenHelpers.postLoading(contractDetail)

        OptionServiceHolder.getOptionService().getSettlePrices(symbol)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(createObserver(contractDetail))
    }

}
