/*
 * Completes one history entry. On success the received list is stored on the given DataBean and
 * that bean is published on historyLiveData. On failure the code and message are posted to the
 * same LiveData through AppHelpers.postError. The subscription is registered with the view model
 * through addDispos.
 */
package app.balance.dalnoza;

import androidx.room.AppHelpers;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaHistoryViewModel;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class DalnoZaHistoryCallback extends BaseObserver {

    public final DalnoZaHistoryViewModel model;
    public final DalnoZaHistoryResult.DataBean bean;

    public DalnoZaHistoryCallback(DalnoZaHistoryViewModel model, DalnoZaHistoryResult.DataBean bean) {
        this.model = model;
        this.bean = bean;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        model.addDispos(d);
    }

    @Override
    public final void onSuccess(Object o) {
        List list = (List) o;
        // The bean is changed in place, so observers receive the same instance that was passed to
        // the constructor.
        bean.setSmallAsset(list);
        model.historyLiveData.setValue(new LoadResult(bean));
    }

    @Override
    public final void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        AppHelpers.postError(code, msg, model.historyLiveData);
    }

}
