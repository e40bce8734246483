/*
 * Issues the staking requests and publishes each result as a LoadResult in its own LiveData for
 * screens to observe. Each load gets a service through serviceWithLoading, applies the HTTP result
 * handling and the thread switching, and subscribes with an observer created for the target
 * LiveData. Alias fields hold the same MutableLiveData object, so a value set under one name
 * reaches the observers registered under any of its names.
 */
package io.garvotix.exchange.home.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.MainApi;
import app.api.StakingApi;
import app.auth.session.UserSession;
import app.handlers.ResultMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.entity.staking.StakingRewardHistoryEntity;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.staking.entity.StakingComoundStatus;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LanguageUtil;

/**
 * Staking products and the user's staking. The screens use several names for the same LiveData:
 * detailLiveData and stakingLiveData are stakingDetailLiveData (a product's details);
 * undelegateResult is resultLiveData (a redemption); stakingResult is compoundModeLiveData (a
 * compound mode change).
 */
public class StakingViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<List<StakingAllAssetEntity>>> stakingListLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<ActivityEventBonusEntity>>> bonusLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<StakingAllAssetDetailEntity>> stakingDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<StakingAllAssetDetailEntity>> detailLiveData = stakingDetailLiveData;
    public final MutableLiveData<LoadResult<StakingAllAssetDetailEntity>> stakingLiveData = stakingDetailLiveData;
    public final MutableLiveData<LoadResult<List<StakingComoundStatus>>> compoundStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> delegateStakingResult = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> undelegateResult = resultLiveData;
    public final MutableLiveData<LoadResult<Object>> compoundModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> stakingResult = compoundModeLiveData;
    public final MutableLiveData<LoadResult<StakingRewardHistoryEntity>> rewardHistoryLiveData = new MutableLiveData<>();

    /** All staking products, their annualized return filled in by ResultMapper 4. */
    public void loadStakingList() {
        // Here the result handling comes before ResultMapper, so the mapper receives the handled
        // data. The other loads apply io_main first and the result handling after it.
        androidx.room.AppHelpers.serviceWithLoading(stakingListLiveData, StakingApi.class).getStakingAssets()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(new ResultMapper(this, 4))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(stakingListLiveData));
    }

    public void loadBonus() {
        // Passes null to serviceWithLoading where the other loads pass their LiveData. The
        // language code is read on each call, so a language change applies to the next load.
        androidx.room.AppHelpers.serviceWithLoading(null, MainApi.class).getEarnBonusList(LanguageUtil.getLanguageCode())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(bonusLiveData));
    }

    public void loadStakingDetail(String asset) {
        androidx.room.AppHelpers.serviceWithLoading(stakingDetailLiveData, StakingApi.class).getStakingAssetDetail(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(stakingDetailLiveData));
    }

    /**
     * Another entry point to loadStakingDetail. Its result goes to stakingDetailLiveData and so to
     * detailLiveData and stakingLiveData too.
     */
    public void fetchAssetDetail(String asset) {
        loadStakingDetail(asset);
    }

    public void loadCompoundStatus(String asset) {
        // Logged-out users send no request, so compoundStatusLiveData keeps whatever it held
        // before, possibly nothing.
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(compoundStatusLiveData, StakingApi.class).getCompoundStatus(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(compoundStatusLiveData));
    }
}
