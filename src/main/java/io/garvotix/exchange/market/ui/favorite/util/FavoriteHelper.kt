/*
 * Keeps the user's favorite trading symbols in a local MMKV store as JSON string arrays, with spot
 * and futures lists under separate keys, and keeps that store in step with the server favorites
 * API. Server lists come through Retrofit services, are unwrapped by
 * RxSchedulersHelper.ObsHandHttpResult, mapped to symbol strings and written over the local list.
 * Add and remove requests change the server first, and only a confirmed change edits the local
 * list and posts a LabelHolder event on EventBus. A symbol containing a dash is handled as
 * futures. Every server path checks UserSession first and returns early when no user is logged in.
 */
package io.garvotix.exchange.market.ui.favorite.util

import app.api.AssetOverviewApi
import app.api.FavoriteApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.market.entity.FavoriteInfo
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.http.observer.BaseObserver
import org.greenrobot.eventbus.EventBus
import app.auth.session.UserSession
import app.wrap.LabelHolder

object FavoriteHelper {

    private const val TAG = "FavoriteHelper"

    /**
     * Opened when the object is first used; the MMKV getter below reopens the same ID if this is
     * ever null.
     */
    private var LocalFavMMKv :MMKV?= com.tencent.mmkv.MMKV.mmkvWithID("FAVORITE")

    private const val SAVE_KEY = "favorite_coin_list"
    private const val SAVE_KEY_FUTURES = "futures_favorite_coin_list"

    private val MMKV: MMKV?
        get() {
            if (LocalFavMMKv == null) {
                LocalFavMMKv = com.tencent.mmkv.MMKV.mmkvWithID("FAVORITE")
            }

            return LocalFavMMKv
        }

    /**
     * Emits one dummy value on the io scheduler, so the MMKV read and JSON parse run off the
     * caller's thread and the cached list is the only item.
     */
    fun readFavoriteCache(isFutures: Boolean): Observable<MutableList<String>> {
        return Observable.just(0)
            .subscribeOn(Schedulers.io())
            .map(Function { _: Int -> getCache(isFutures) })
    }

    fun getCache(isFutures: Boolean): MutableList<String> {

        // A missing key gives null here, and Gson returns null for null input, which the return
        // below turns into an empty list.
        val string = MMKV!!.decodeString(if (isFutures) SAVE_KEY_FUTURES else SAVE_KEY)
        val list:MutableList<String>? = Gson().fromJson<MutableList<String>>(
            string,
            object : TypeToken<MutableList<String>>() {}.type)

        // The result is always a new mutable list, so callers may add to it or remove from it
        // before saving it back.
        return if (null == list) ArrayList() else list.toMutableList()
    }

    fun saveAllFav(isFutures: Boolean, list: List<String>?): Observable<Boolean> {
        // Observable.just takes an already computed value, so the write happens when this method
        // is called, not when the Observable is subscribed; the Observable only carries the
        // result.
        return Observable.just(saveAllFavSync(isFutures, list))
    }

    /**
     * Any exception from Gson or MMKV turns into false. A null list is stored as the JSON text
     * null, which getCache reads back as an empty list.
     */
    fun saveAllFavSync(isFutures: Boolean, list: List<String>?): Boolean {
        return try {

            val gson = Gson()

            MMKV!!.encode(
                if (isFutures) SAVE_KEY_FUTURES else SAVE_KEY,
                gson.toJson(list)
            )

            true
        } catch (e: Exception) {
            false
        }
    }

    fun loginOut() {
        // Removes only the list stored under SAVE_KEY.
        MMKV!!.remove(SAVE_KEY)
    }

    /**
     * Fetches the spot or futures list from the server, keeps only the symbols and overwrites the
     * matching local list with them, emitting the write result on the main thread. When logged out
     * it emits false without touching the cache.
     */
    fun syncServerFavorite2(isFutures: Boolean): Observable<Boolean> {

        if (!UserSession.instance.isLoggedIn()) {
            return Observable.just<Boolean>(false)
        }


        // Wrapping isFutures in just builds the chosen request inside the stream, so subscribeOn
        // below runs that request on the io scheduler.
        return  Observable.just<Boolean>(isFutures).flatMap {
            if (it) {
                RetrofitFactory.createService<FavoriteApi>(
                    FavoriteApi::class.java
                ).futuresFavorites
            } else {
                RetrofitFactory.createService<FavoriteApi>(
                    FavoriteApi::class.java
                ).favorites
            }
        }

            .subscribeOn(Schedulers.io())
            .compose(RxSchedulersHelper.ObsHandHttpResult<List<FavoriteInfo>>())
            .map(Function { data: List<FavoriteInfo> ->
                mapData(
                    data
                )
            })
            .flatMap(Function<List<String>, ObservableSource<out Boolean>> { list: List<String> ->
                saveAllFav(
                    isFutures,
                    list
                )
            })
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Subscribes and discards the result; anything beyond the empty onSuccess is left to
     * BaseObserver.
     */
    fun syncServerFavorite(isFutures: Boolean) {

        if (!UserSession.instance.isLoggedIn()) {
            return
        }

        syncServerFavorite2(isFutures).subscribe(object : BaseObserver() {
            public override fun onSuccess(aBoolean: Any?) {
            }
        })
    }

    /**
     * Keeps the server order, one symbol per entry; two entries with symbols X and Y-Z give [X,
     * Y-Z].
     */
    fun mapData(favoriteInfos: List<FavoriteInfo>): List<String> {
        return ArrayList<String>(favoriteInfos.size).apply {
            favoriteInfos.toMutableList().mapTo(this) { info -> info.symbol }
        }
    }

    fun mapSortFavoriteInfoData(favoriteInfos: List<MarketDataUIEntity>): List<String> {
        val list: MutableList<String> = ArrayList()
        for (i in 0 until favoriteInfos.size) {
            val s: String = favoriteInfos[i].s
            list.add(s)
        }
        return list
    }

    /**
     * Here X-Y counts as futures and XY as spot. This decides which cache key every symbol-based
     * method in this object reads and writes.
     */
    fun isFutures(symbol: String): Boolean {
        return symbol.contains("-")
    }

    /**
     * @param action 对 现货 或 期货 关注时触发调用
     */
    private fun updateLocalFavoriteList(symbol: String,  action: FavoriteAction) {
        val isFutures = isFutures(symbol)
        // Read, edit and write all run on the single scheduler thread, one update at a time. The
        // LabelHolder event is posted once the write has run, and errors are swallowed.
        Observable.fromCallable { getCache(isFutures) }
            .subscribeOn(Schedulers.single())
            .map(
                Function { keys: MutableList<String> ->
                    keys.apply {
                        // ADD puts a new symbol at the front and skips one already present; any
                        // other action removes it if present. Repeating either action leaves the
                        // list unchanged. For example, [A, B] with ADD C gives [C, A, B].
                        if (action == FavoriteAction.ADD) {
                            if (!contains(symbol)) add(0, symbol)
                        } else {
                            if (contains(symbol)) remove(symbol)
                        }
                    }
                }
            )
            .map(
                Function { list: MutableList<String> ->
                    saveAllFav(isFutures, list)
                }
            )
            .subscribe(
                Consumer { observable: Observable<Boolean> ->
                    EventBus.getDefault().post(
                        LabelHolder(
                            symbol
                        )
                    )
                },
                Consumer { e: Throwable -> }
            )


    }

    /**
     * Reads the server list without writing it to the cache. When logged out it completes with no
     * item, so subscribers see neither a value nor an error.
     */
    fun getOnLineFavoriteList(isFutures: Boolean): Observable<List<String>> {
        return if (UserSession.instance.isLoggedIn()) {
            Observable.just<Boolean>(isFutures)
                .flatMap(Function { futures: Boolean ->
                    if (futures) {
                        RetrofitFactory.createService<FavoriteApi>(
                            FavoriteApi::class.java
                        ).futuresFavorites
                    } else {
                        RetrofitFactory.createService<FavoriteApi>(
                            FavoriteApi::class.java
                        ).favorites
                    }
                })
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult<List<FavoriteInfo>>())
                .map(Function { list: List<FavoriteInfo> -> this.mapData(list) })
        } else {
            Observable.empty<List<String>>()
        }
    }

    /**
     * 登录时返回本地缓存的期货关注数, 未登录为 0
     */
    fun getFavoriteCount(isFutures: Boolean): Observable<Int> {
        // When logged in, the count is the size of the futures cache list.
        return Observable.just<Boolean>(isFutures)
            .map(Function { aBoolean: Boolean ->
                if (!UserSession.instance.isLoggedIn()) 0 else getCache(
                    true
                ).size
            })
    }


    /**
     * 登录时返回本地缓存的关注数, 可包含期货; 未登录为 0
     */
    fun getTotalFavoriteCount(isIncludeFutures: Boolean): Observable<Int> {
        // With 3 spot and 2 futures entries cached, this gives 5 when isIncludeFutures is true and
        // 3 when false. No scheduler is set, so the reads run on the subscribing thread.
        return Observable.just<Int>(0).map(Function { integer: Int ->
            if (!UserSession.instance.isLoggedIn()) 0
            else if (isIncludeFutures) {
                getCache(true).size + getCache(false).size
            } else getCache(false).size
        })
    }

    /**
     * 是否已经 关注: 只查本地缓存
     */
    suspend fun isFavorite(symbol: String): Boolean{
        // Reads MMKV directly; the suspend modifier does not move the work to another thread.
        return getCache(isFutures(symbol)).contains(symbol)
    }

    fun isFavoriteCache(symbol: String): Observable<Boolean> {
        // Does the same check as isFavorite on the io scheduler; an empty list gives false.
        return readFavoriteCache(isFutures(symbol))
            .map(Function { list: List<String>? -> !list.isNullOrEmpty() && list.contains(symbol) })
    }

    // 线上请求失败时回退到本地缓存
    fun isFavoriteOnline(symbol: String): Observable<Boolean> {
        // When logged out, the online list completes empty, so this emits nothing instead of
        // falling back to the cache. Only an error reaches the cache fallback.
        return getOnLineFavoriteList(isFutures(symbol))
            .map(Function { list: List<String>? -> !list.isNullOrEmpty() && list.contains(symbol) })
            .onErrorReturn(Function { e: Throwable ->
                getCache(isFutures(symbol)).contains(symbol)
            })
    }

    /// 只对  现货 和 期货 等收藏操作生效
    fun chaneFavorite(symbol: String): Observable<FavoriteResult> {
        // The local cache alone decides the direction: a cached symbol is removed, and any other
        // symbol is added.
        return isFavoriteCache(symbol)
            .flatMap<FavoriteResult>(Function { isAdd: Boolean ->
                changeFavorite(
                    symbol,
                    if (isAdd) FavoriteAction.REMOVE else FavoriteAction.ADD
                )
            })
    }

    /**
     * Works like changeFavorite but for asset codes. On success it refreshes the spot list from
     * the server instead of editing the cache directly.
     */
    fun changeFavoriteAsset(
        asset: String,
        action: FavoriteAction
    ): Observable<FavoriteResult> {
        if (!UserSession.instance.isLoggedIn()) {
            // When logged out this emits an unsuccessful result instead of an error, so callers
            // must check isSuccess.
            return Observable.just<FavoriteResult>(FavoriteResult(action, false, asset))
        }

        // A reply that is not a success becomes a ServerException error, so onNext only ever
        // receives successful results here.
        return Observable.just(action)
            .compose<FavoriteAction>(RxSchedulersHelper.io<FavoriteAction>())
            .flatMap<BaseHttpResult<*>>(Function { favoriteAction: FavoriteAction ->
                if (favoriteAction.isAdd()) {
                    RetrofitFactory.createService<AssetOverviewApi>(
                        AssetOverviewApi::class.java
                    )
                        .addFavoriteAssets(JsonRequestBody.singleFieldJsonBody(asset, "assetCode"))
                } else {
                    RetrofitFactory.createService<AssetOverviewApi>(
                        AssetOverviewApi::class.java
                    )
                        .removeFavoriteAssets(JsonRequestBody.singleFieldJsonBody(asset, "assetCode"))
                }
            })
            .flatMap<FavoriteResult>(Function { result: BaseHttpResult<*> ->
                if (result.isSuccess()) Observable.just<FavoriteResult>(
                    FavoriteResult(action, true, asset)
                ) else Observable.error<FavoriteResult>(
                    ServerException(result.code, result.message)
                )
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Consumer<FavoriteResult> { result: FavoriteResult ->
                    if (result.isSuccess()) {
                        // The argument is always false, so only the spot list is fetched again
                        // after an asset change.
                        syncServerFavorite(false)
                    }
                }
            )
    }

    /**
     * @param action 对 现货 或 期货 关注时触发调用
     */
    fun changeFavorite(symbol: String,  action: FavoriteAction): Observable<FavoriteResult> {

        // As with assets, a logged-out call returns a failed FavoriteResult without reaching the
        // server.
        if (!UserSession.instance.isLoggedIn()) {
            return Observable.just<FavoriteResult>(FavoriteResult(action, false, symbol))
        }

        // The request body is a single JSON field named symbol. A reply that is not a success
        // becomes a ServerException error below.
        return Observable.just(action)
            .compose<FavoriteAction>(RxSchedulersHelper.io<FavoriteAction>())
            .flatMap<BaseHttpResult<*>>(Function { favoriteAction: FavoriteAction ->
                if (favoriteAction.isAdd()) {
                    RetrofitFactory.createService<FavoriteApi>(
                        FavoriteApi::class.java
                    ).addFavorite(JsonRequestBody.singleFieldJsonBody(symbol, "symbol"))
                } else {
                    RetrofitFactory.createService<FavoriteApi>(
                        FavoriteApi::class.java
                    ).removeFavorite(JsonRequestBody.singleFieldJsonBody(symbol, "symbol"))
                }
            })
            .flatMap<FavoriteResult>(Function { result: BaseHttpResult<*> ->
                if (result.isSuccess()) Observable.just<FavoriteResult>(
                    FavoriteResult(action, true, symbol)
                ) else Observable.error<FavoriteResult>(
                    ServerException(result.code, result.message)
                )
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Consumer<FavoriteResult> { result: FavoriteResult ->
                    if (result.isSuccess()) {
                        // The local list changes only after the server confirms. The cache update
                        // then moves off the main thread.
                        updateLocalFavoriteList(
                            result.getSymbol(),
                            result.getAction()
                        )
                    }
                }
            )
    }
}
