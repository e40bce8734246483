/*
 * Sends the edited spot and futures favourite symbol lists to the server as two requests and, once
 * both succeed, stores them locally and reports the outcome through favoriteListLiveData.
 * updateFavoriteListData builds each request with getObs, which runs fetchFavoriteSource on an IO
 * thread. zip waits for both replies, then saveFavoriteLists writes the lists, and the result is
 * delivered on the main thread.
 */
package io.garvotix.exchange.market.ui.favorite.edite;

import androidx.lifecycle.MutableLiveData;

import app.api.FavoriteApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavEditedViewModel extends AutoDisposViewModel {
    /**
     * Each update starts by setting an empty LoadResult here; the activity watches it and closes
     * on a successful true.
     */
    public MutableLiveData<LoadResult> favoriteListLiveData = new MutableLiveData<>();

    /**
     * The request body is a JSON object whose symbols key holds the list as an array, in the
     * list's order; isFutures only chooses the endpoint.
     */
    public Observable<BaseHttpResult> getObs(boolean isFutures, List<String> symbol) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("symbols", symbol.toArray());

        return Observable.just(isFutures)
                .subscribeOn(Schedulers.io())
                .flatMap(isFutures1 -> fetchFavoriteSource(map, isFutures1));
    }

    public void updateFavoriteListData(List<String> all, List<String> futures) {
        LoadResult loadResult = new LoadResult();
        // This uses setValue rather than postValue, so the method must be called on the main
        // thread, as the Complete click does.
        favoriteListLiveData.setValue(loadResult);
        Observable.zip(
                        getObs(false, all),
                        getObs(true, futures), (result, result2) -> {
                            // If either call failed, the pair becomes an error carrying that
                            // call's code and message; when both fail, the spot call's error is
                            // the one reported.
                            if (!result.isSuccess() || !result2.isSuccess()) {
                                throw result.isSuccess() ?
                                        new ServerException(result2.code, result2.message) :
                                        new ServerException(result.code, result.message);
                            }
                            return true;
                        })
                .flatMap(success -> saveFavoriteLists(futures, all, success))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(favoriteListLiveData));
    }

    public static ObservableSource fetchFavoriteSource(Map map, Boolean futures) {
        FavoriteApi api;
        if (futures) {
            api = RetrofitFactory.createService(FavoriteApi.class);
            return api.getFuturesFavoriteFullList(JsonRequestBody.fromMap(map));
        } else {
            api = RetrofitFactory.createService(FavoriteApi.class);
            return api.getFavoriteFullList(JsonRequestBody.fromMap(map));
        }
    }

    /**
     * Saves only when bool is true, storing the futures list under true and the spot list under
     * false; true is emitted either way.
     */
    public static ObservableSource saveFavoriteLists(List futures, List all, Boolean bool) {
        if (bool) {
            FavoriteHelper saver = FavoriteHelper.INSTANCE;
            saver.saveAllFavSync(true, futures);
            saver.saveAllFavSync(false, all);
        }
        return Observable.just(true);
    }
}
