/*
 * An RxJava observer feeds BorrowDetailViewModel's LiveData. Type 0 wraps a MarginAccountEntity
 * into dailyInterest, and any other type wraps the List response into borrowAsset. A failure runs
 * BaseObserver's handling and then AppHelpers.postError on the same LiveData that branch fills on
 * success.
 */
package app.balance.observer;

import io.garvotix.exchange.balance.ui.borrow.BorrowDetailViewModel;
import io.garvotix.exchange.kline.entity.MarginAccountEntity;
import io.reactivex.disposables.Disposable;

import androidx.room.AppHelpers;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;

import java.util.List;

public final class BorrowDetailViewCallback extends BaseObserver {

    public final int type;
    public final BorrowDetailViewModel binder;

    public BorrowDetailViewCallback(BorrowDetailViewModel borrowDetailViewModel, int type) {
        this.type = type;
        this.binder = borrowDetailViewModel;
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (this.type) {
            case 0:
                super.onFailure(code, msg);
                AppHelpers.postError(code, msg, this.binder.dailyInterest);
                return;
            default:
                super.onFailure(code, msg);
                AppHelpers.postError(code, msg, this.binder.borrowAsset);
                return;
        }
    }

    /**
     * Both branches do the same thing; type matters only for success and failure.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.type) {
            case 0:
                super.onSubscribe(disposable);
                this.binder.addDispos(disposable);
                return;
            default:
                super.onSubscribe(disposable);
                this.binder.addDispos(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.type) {
            case 0:
                // The cast fixes what type 0 expects. Any other response type throws
                // ClassCastException here and never reaches the LiveData.
                MarginAccountEntity marginAccountEntity = (MarginAccountEntity) response;
                this.binder.dailyInterest.setValue(new LoadResult(marginAccountEntity));
                return;
            default:
                List list = (List) response;
                this.binder.borrowAsset.setValue(new LoadResult(list));
                return;
        }
    }
}
