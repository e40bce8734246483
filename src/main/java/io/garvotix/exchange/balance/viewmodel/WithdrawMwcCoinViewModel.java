package io.garvotix.exchange.balance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.WalletApi;
import app.balance.WithdrawMwcCoinCallback;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.WithdrawSlatepackEntity;
import io.garvotix.exchange.balance.entity.WithdrawSlatepackInfo;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * MWC withdrawals run in two steps: the withdraw request returns a requestId whose slatepack is
 * fetched here, then the user's signed slatepack is submitted. WithdrawMwcCoinCallback type 0
 * fills slatepackInfoData, any other type slatepackEntityData. The screens use several names for
 * the same two LiveData: slatepackInfo and slatepackData are slatepackInfoData; withdrawResult
 * and submitSlatepackResult are slatepackEntityData.
 */
public class WithdrawMwcCoinViewModel extends AutoDisposViewModel {

    public final MutableLiveData<LoadResult<WithdrawSlatepackInfo>> slatepackInfoData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<WithdrawSlatepackEntity>> slatepackEntityData = new MutableLiveData<>();

    public final MutableLiveData<LoadResult<WithdrawSlatepackInfo>> slatepackInfo = slatepackInfoData;
    public final MutableLiveData<LoadResult<WithdrawSlatepackInfo>> slatepackData = slatepackInfoData;
    public final MutableLiveData<LoadResult<WithdrawSlatepackEntity>> withdrawResult = slatepackEntityData;
    public final MutableLiveData<LoadResult<WithdrawSlatepackEntity>> submitSlatepackResult = slatepackEntityData;

    /** Fetches the slatepack of a withdraw request; the loading state is posted first. */
    public void querySlatepack(String requestId) {
        androidx.room.AppHelpers.serviceWithLoading(slatepackInfoData, WalletApi.class)
                .getWithdrawSlatepackInfo(requestId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new WithdrawMwcCoinCallback(this, 0));
    }

    /** Reloads an existing request, e.g. when the screen is opened from the withdraw history. */
    public void loadRequest(String requestId) {
        querySlatepack(requestId);
    }

    /** Fetches again while the slatepack is still being initiated. */
    public void fetchSlatepack(String requestId) {
        querySlatepack(requestId);
    }
}
