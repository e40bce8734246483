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

    public final MutableLiveData stakingRecord = new MutableLiveData<>();

    public final MutableLiveData stakingRules = new MutableLiveData<>();

    /**
     * Loads the staking rules; does nothing when no user is logged in.
     */
    public final void loadStakingRules() {
        // When logged out, no loading state is posted, so stakingRules keeps whatever value it
        // last had.
        if (!UserSession.INSTANCE.isLoggedIn()) {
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
}
