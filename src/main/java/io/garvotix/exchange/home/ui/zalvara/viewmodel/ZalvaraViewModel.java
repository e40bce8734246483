package io.garvotix.exchange.home.ui.zalvara.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.auth.session.UserSession;
import app.http.RetrofitFactory;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;

import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

/**
 * Holds one LiveData per Zalvara request. Each load first posts an empty LoadResult to its
 * LiveData and then hands that same LiveData to createObserver for the response.
 */
public class ZalvaraViewModel extends CountDownTimeViewModel {
    public final MutableLiveData rules = new MutableLiveData<>();
    public final MutableLiveData ruleDetail = new MutableLiveData<>();

    public final MutableLiveData prizePoolInfo = new MutableLiveData<>();

    public final MutableLiveData statusInfo = new MutableLiveData<>();

    public final MutableLiveData userStaking = new MutableLiveData<>();
    /** The redeem result, as ZalvaraRedeemConsumer posts it (the redeem dialog watches userStaking). */
    public final MutableLiveData redeemResult = userStaking;

    public final MutableLiveData stakingRecord = new MutableLiveData<>();

    public final MutableLiveData stakingRules = new MutableLiveData<>();

    /**
     * Loads the staking rules; does nothing when no user is logged in.
     */
    public final void loadStakingRules() {
        // When logged out, no loading state is posted, so stakingRules keeps whatever value it
        // last had.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        MutableLiveData notifier = stakingRules;
        // setValue must run on the main thread, so the load methods must be called from it.
        notifier.setValue(new LoadResult());
        RetrofitFactory.getApiService()
                .getStakingRules()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(notifier));
    }

    /**
     * Loads the detail of a staking rule; does nothing for an empty id.
     * @param stakingRuleId staking rule id
     */
    public final void loadRuleDetail(String stakingRuleId) {
        // A null or empty id posts nothing, so ruleDetail keeps its previous value.
        if (TextUtils.isEmpty(stakingRuleId)) {
            return;
        }

        MutableLiveData notifier = ruleDetail;
        notifier.setValue(new LoadResult());
        RetrofitFactory.getApiService()
                .getRuleDetail(stakingRuleId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(notifier));
    }

    /**
     * Loads the staking records, filtered by rule id when one is given.
     * @param stakingRuleId staking rule id
     */
    public final void loadStakingRecord(String stakingRuleId) {
        MutableLiveData notifier = stakingRecord;
        notifier.setValue(new LoadResult());
        HashMap requestMap = new HashMap<>();
        // A null or empty id sends an empty JSON object, so the request carries no rule filter.
        if (!TextUtils.isEmpty(stakingRuleId)) {
            requestMap.put("stakingRuleId", stakingRuleId);
        }
        // This chain applies only io_main, without the ObsHandHttpResult step the other two loads
        // use.
        RetrofitFactory.getApiService()
                .getStakingRecords(JsonRequestBody.jsonBodyFromHashMap(requestMap))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(notifier));
    }

    /** Result of claiming the received awards. */
    public final MutableLiveData claimResult = new MutableLiveData<>();

    /** One page of launchpool activities into rules (ViewModelObserver's zalvara branch). */
    public final void loadRules(int page, int pageSize, boolean refresh) {
        rules.setValue(new app.loadstate.PagedResult(refresh, page > 1));
        RetrofitFactory.getApiService()
                .getZalvaraActivities(page, pageSize)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new app.balance.observer.ViewModelObserver(this, refresh, page, 99));
    }

    /** The awards waiting to be received (stakingRules). */
    public final void loadAwards() {
        loadStakingRules();
    }

    /** An activity's details (ruleDetail). */
    public final void loadDetail(String activityId) {
        loadRuleDetail(activityId);
    }

    /** Counts down to a start or end time, in seconds, into remainingTime. */
    public final void startCountdown(long seconds) {
        startCountDown(seconds);
    }

    /** Receives the waiting awards; the result goes to claimResult. */
    public final void claimAwards() {
        if (!UserSession.instance.isLoggedIn()) return;
        claimResult.setValue(new LoadResult());
        RetrofitFactory.getApiService()
                .redeemStaking(JsonRequestBody.jsonBodyFromHashMap(new HashMap<>()))
                .compose(RxSchedulersHelper.io_main())
                .compose((io.reactivex.ObservableTransformer) RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(claimResult));
    }
}
