/*
 * Turns the outcome of the coin list request into a LoadResult in coinListLiveData. A success
 * wraps the list, and a failure wraps the code and message after the base handling runs; postValue
 * lets either run off the main thread.
 */
package app.wallet.callback;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;

import java.util.List;

public final class CoinListCallback extends BaseObserver {
    public final CoinListViewModel viewModel;

    public CoinListCallback(CoinListViewModel viewModel){
        this.viewModel=viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        List list=(List) result;
        viewModel.coinListLiveData.postValue(new LoadResult(list));
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        viewModel.coinListLiveData.postValue(new LoadResult(code,msg));
    }

}
