/*
 * Loads the coin list by pairing the ranked asset list with the account's spot balances. Both
 * requests run on io threads and are zipped by SwitchFunctionHandler(20). The pair is mapped on a
 * computation thread by SwitchFunction, which gets this view model and the source page. The result
 * is then delivered on the main thread to CoinListCallback. The loading state is published on
 * coinListData through serviceWithLoading.
 */
package io.garvotix.exchange.balance.ui.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import com.google.android.material.color.utilities.ListOrders;

import app.api.WalletApi;
import app.wallet.callback.CoinListCallback;
import app.ui.callbacks.SwitchFunctionHandler;
import app.http.RetrofitFactory;
import app.invite.poster.SwitchFunction;
import app.auth.session.UserSession;

import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoinListViewModel extends AutoDisposViewModel {

    /**
     * Two shared orderings, built from ListOrders with selectors 11 and 12. The comparator aliases
     * below refer to these same two objects.
     */
    public static final ListOrders coinSorter = new ListOrders(11);
    public static final ListOrders coinFilter = new ListOrders(12);

    public final MutableLiveData coinListData = new MutableLiveData<>();
    public final MutableLiveData searchResultData = new MutableLiveData<>();

    // Other names callers use: the withdraw / deposit orderings (coinComparator is the withdraw
    // one) and the loaded coin list.
    public static final ListOrders withdrawComparator = coinSorter;
    public static final ListOrders depositComparator = coinFilter;
    public static final ListOrders coinComparator = coinSorter;
    /**
     * Both aliases are the same object as coinListData, so observers under any of the three names
     * see the same values.
     */
    public final MutableLiveData coinListLiveData = coinListData;
    public final MutableLiveData apiLiveData = coinListData;

    /**
     * zipWith emits only once both requests have answered, and an error from either one ends the
     * whole chain with that error.
     */
    public final void loadCoinList(CoinListActivity.FromPage page) {
        ((WalletApi) AppHelpers.serviceWithLoading(coinListData, WalletApi.class))
                .getAssetsWithRank(UserSession.getAccountGroupId())
                .subscribeOn(Schedulers.io())
                .zipWith(RetrofitFactory.create(WalletApi.class)
                        .getSpotBalances(UserSession.getAccountGroupId())
                        .subscribeOn(Schedulers.io()), new SwitchFunctionHandler(20))
                .observeOn(Schedulers.computation())
                .map(new SwitchFunction(3, this, page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinListCallback(this));
    }
}
