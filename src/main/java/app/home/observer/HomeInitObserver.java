/*
 * Routes the outcome of one of two home-screen requests into HomeInitViewModel, picking the
 * handling by the mode given at construction. Mode 0 treats the result as UserKyc and stores it in
 * userKycLiveData. Any other mode treats it as User: it posts it to userLiveData, records its UID
 * with AnalyticsTracker and, for chain-dream mining users, posts a ChainDreamMiningEvent on the
 * default EventBus. In both modes each subscription's Disposable goes to viewModel.addDispos.
 */
package app.home.observer;

import androidx.room.AppHelpers;

import app.analytics.AnalyticsTracker;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import event.ChainDreamMiningEvent;

public final class HomeInitObserver extends BaseObserver {
    public final int mode;
    public final HomeInitViewModel viewModel;

    public HomeInitObserver(HomeInitViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override public final void onFailure(int errorCode, String msg) {
        switch (mode) {
            case 0:
                super.onFailure(errorCode, msg);
                // Only mode 0 also hands the failure to userKycLiveData through AppHelpers.postError. Other modes
                // do just the base handling.
                AppHelpers.postError(errorCode, msg, this.viewModel.userKycLiveData);
                return;
            default:
                super.onFailure(errorCode, msg);
                return;
        }
    }

    /**
     * Both branches run the same steps: base handling first, then the Disposable is handed to the
     * view model.
     */
    @Override public final void onSubscribe(Disposable d) {
        switch (mode) {
            case 0:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                return;
            default:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                return;
        }
    }

    @Override public final void onSuccess(Object result) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException unless the request behind mode 0 yields a
                // UserKyc, and the default branch likewise needs a User.
                UserKyc result1 = (UserKyc) result;
                // LiveData allows setValue only on the main thread, while the other branch uses
                // postValue, which may be called from any thread.
                viewModel.userKycLiveData.setValue(new LoadResult(result1));
                return;
            default:
                User it = (User) result;
                viewModel.userLiveData.postValue(new LoadResult(it));
                AnalyticsTracker.setUserId2(it.getUID());
                if (it.chainDreamMiningUser)
                    EventBus.getDefault().post(new ChainDreamMiningEvent());
        }
    }
}
