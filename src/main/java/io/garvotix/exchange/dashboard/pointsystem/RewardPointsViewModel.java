/*
 * Loads the reward points summary and the reward task records through the API service. Each result
 * is published as a LoadResult in its own LiveData. Both loads take the same steps: return at once
 * when no user is logged in, post a new empty LoadResult, then subscribe with the observer that
 * createObserver builds for that LiveData.
 */
package io.garvotix.exchange.dashboard.pointsystem;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.http.RetrofitFactory;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.dashboard.pointsystem.entity.RewardPointsEntity;
import io.garvotix.exchange.dashboard.pointsystem.entity.RewardTaskList;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.loadstate.LoadResult;

import app.auth.session.UserSession;

public final class RewardPointsViewModel extends AutoDisposViewModel {

    public final MutableLiveData<LoadResult<RewardPointsEntity>> rewardSummary = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<RewardTaskList>>> rewardRecords = new MutableLiveData<>();

    public void loadRewardSummary() {
        // When logged out nothing is posted, so observers keep the last value they received.
        if (!UserSession.instance.isLoggedIn()) return;

        // LiveData.setValue must be called on the main thread. The new LoadResult reaches
        // observers before the request is made.
        rewardSummary.setValue(new LoadResult());

        RetrofitFactory.getApiService()
                .getRewardSummary()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(rewardSummary));
    }

    public void loadRewardRecords() {
        if (!UserSession.instance.isLoggedIn()) return;

        // Same sequence as loadRewardSummary, but it targets rewardRecords and calls
        // getRewardRecords.
        rewardRecords.setValue(new LoadResult());

        RetrofitFactory.getApiService()
                .getRewardRecords()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(rewardRecords));
    }

}
