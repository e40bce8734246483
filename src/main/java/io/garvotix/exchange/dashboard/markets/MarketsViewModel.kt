/*
 * Loads the market overview list and builds short ranked lists from it for the dashboard.
 * loadMarkets fills marketsData, and sortListData only works once that data has loaded. For a
 * chosen tag, sortListData filters and ranks the markets on the application scope, caps them at
 * maxListSize and marks favorites. It posts the result to sortedMarkets on the main thread, then
 * requests 24h performance for those codes and posts the same list again. The MarketsDataInfo
 * objects are shared with marketsData, so the flags and performance set here change those items
 * too.
 */
package io.garvotix.exchange.dashboard.markets

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.entity.MarketsDataInfo
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import app.api.AssetOverviewApi
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.auth.session.UserSession
import io.garvotix.exchange.dashboard.overview.entity.Asset24hPerformance
import io.flutter.embedding.android.ScreenHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarketsViewModel : AutoDisposViewModel() {
  /**
   * Evaluated once when the view model is created, so a later login or logout does not change the
   * cap: 5 items when logged in, 10 otherwise.
   */
  var maxListSize = if (UserSession.instance.isLoggedIn) 5 else 10

  val marketsData = MutableLiveData<LoadResult<List<MarketsDataInfo>>>()

  /**
   * Set twice for each sort that yields items: first without performance data, then again with pef
   * filled in.
   */
  val sortedMarkets = MutableLiveData<List<MarketsDataInfo>>()

  val switchIndex = MutableLiveData<Any>()

  fun loadMarkets() {
    // Skipped once marketsData holds any value, so only the first load passes it to ScreenHelpers.postLoading.
    if (marketsData.value == null) {
      ScreenHelpers.postLoading(marketsData)
    }
    RetrofitFactory.createService(AssetOverviewApi::class.java).getAssetOverview()
            .compose(RxSchedulersHelper.ObsResultWithMain<List<MarketsDataInfo>>())
            .subscribe(
                    createObserver(marketsData))
  }

  /**
   * Returns without posting anything when marketsData has no value or no data. The work runs on
   * BMApplication's appScope, not on a scope owned by this view model.
   */
  fun sortListData(item: MarketsSortItem) {
    // The same list instance is later mutated and returned by RefreshAssetS24hPerformanceFunction.
    val sortList = mutableListOf<MarketsDataInfo>()
    marketsData.value?.run {
      data?.run {
        val app = BMApplication.getApplication()
        app.appScope.launch {
          // This favorites cache is used by the three cash tags and by FAV.
          val cache = FavoriteHelper.getCache(false)
          when (item.tag) {
            MARKETS_SORT_TAG.POP_H_L -> {
              // filter builds a new list but keeps the same item objects, so isFav set later also
              // shows in marketsData.
              val list = filter { it.isCash }
              addLimitedItems(sortList, list.sortedWith(Vol24hComparator()))
              markFavorites(cache, sortList)
            }
            MARKETS_SORT_TAG.TOP_P -> {
              val list = filter { it.isCash }
              addLimitedItems(sortList, list.sortedWith(Ret24hComparator()))
              markFavorites(cache, sortList)
            }
            MARKETS_SORT_TAG.NEW_LISTED -> {
              val list = filter { it.isCash }
              addLimitedItems(sortList, list.sortedWith(ListedTsComparator()))
              markFavorites(cache, sortList)
            }
            MARKETS_SORT_TAG.FUTURES -> {
              val list = filter { it.isFutures }
              addLimitedItems(sortList, list.sortedWith(Vol24hOrderComparator()))
              // Futures favorites are kept in the futures cache, under the contract's own code.
              markFavorites(FavoriteHelper.getCache(true), sortList)
            }
            MARKETS_SORT_TAG.LEVERAGED_TOKEN -> {
              val list = filter { it.isEtf }
              addLimitedItems(sortList, list.sortedWith(Vol24hSortComparator()))
              // Leveraged tokens are favorited by their converted pair, which is kept in the
              // cache read with false, as for the other cash markets.
              val leverageFav = FavoriteHelper.getCache(false)
              markFavorites(leverageFav, sortList)
            }
            MARKETS_SORT_TAG.FAV -> {
              // The order follows the favorites cache, not a comparator. For example, ["ETH/USDT",
              // "BTC/USDT"] lists ETH before BTC. The loop keeps running after the cap is reached
              // but adds nothing more.
              for (fav in cache) {
                val list = filter { it.isCash }
                val markets = list.find { fav == "${it.assetCode}/USDT" }
                if (markets != null && sortList.size < maxListSize) {
                  markets.isFav = true
                  sortList.add(markets)
                }
              }
            }
            else -> {}
          }
          // LiveData.value may only be set on the main thread.
          withContext(Dispatchers.Main) {
            sortedMarkets.value = sortList
            if (sortList.isNotEmpty()) {
              // Codes are joined with a trailing comma; for example, BTC and ETH give "BTC,ETH,".
              val data = buildString {
                for (markets in sortList) append("${markets.assetCode},")
              }
              // The subscription is passed to addDispos. The mapped result is the same sortList
              // with pef filled in, posted again.
              addDispos(RetrofitFactory.createService(AssetOverviewApi::class.java)
                      .getAsset24hPerformance(data)
                      .compose(RxSchedulersHelper.io())
                      .compose(RxSchedulersHelper.ObsHandHttpResult<List<Asset24hPerformance>>())
                      .map(Function<List<Asset24hPerformance>, List<MarketsDataInfo>>(RefreshAssetS24hPerformanceFunction(sortList)))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe { sortedMarkets.value = it })
            }
          }
        }
      }
    }
  }

  /**
   * Keeps the first maxListSize items of an already sorted list; for example, 12 items with a cap
   * of 5 add indexes 0 to 4.
   */
  private fun addLimitedItems(dest: MutableList<MarketsDataInfo>, src: List<MarketsDataInfo>) {
    if (src.size > maxListSize)
      dest.addAll(src.subList(0, maxListSize))
    else
      dest.addAll(src)
  }

  /**
   * Sets fav on every item, so a flag left over from an earlier sort is cleared when the symbol is
   * not in the list. Cash markets are looked up by their converted pair, futures by their own code,
   * the keys the favorite button stores them under.
   */
  private fun markFavorites(listFavorites: List<String>, list: MutableList<MarketsDataInfo>) {
    list.forEach {
      val code = it.assetCode
      val acceptedSymbol = if (it.isFutures) code else TradeCalc.toUsdtPair(code)
      it.isFav = listFavorites.contains(acceptedSymbol)
    }
  }
}
