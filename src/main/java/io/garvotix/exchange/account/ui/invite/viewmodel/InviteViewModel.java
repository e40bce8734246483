package io.garvotix.exchange.account.ui.invite.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loadstate.LoadResult;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import androidx.room.AppHelpers;

import app.api.AccountApi;

import app.auth.session.UserSession;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * LiveData holders for the invite screens. The two loaders below fill inviteListData and
 * inviteCodeData.
 */
public class InviteViewModel extends AutoDisposViewModel {

    public final MutableLiveData codeResponseData = new MutableLiveData();

    public final MutableLiveData invalidCodeTipData = new MutableLiveData();

    public final MutableLiveData resultData = new MutableLiveData();

    public final MutableLiveData<LoadResult<InviteReferralUserInfo>> inviteCodeData = new MutableLiveData<>();
    public final MutableLiveData inviteCodeLiveData = new MutableLiveData();
    public final MutableLiveData rateLiveData = new MutableLiveData();

    public final MutableLiveData statusData = new MutableLiveData();

    public final MutableLiveData inviteGiftDialogData = new MutableLiveData();

    public final MutableLiveData invalidReasonData = new MutableLiveData();

    public final MutableLiveData eventData = new MutableLiveData();

    public final MutableLiveData inviteListData = new MutableLiveData();

    public final MutableLiveData futuresDailyData = new MutableLiveData();

    public final MutableLiveData futuresSummaryData = new MutableLiveData();

    /** The signed-in user's referral info, as the invite tabs read it (inviteCodeData). */
    public final MutableLiveData<LoadResult<InviteReferralUserInfo>> inviteUserInfo = inviteCodeData;
    /** Referral summary and futures rebate tiers, loaded by the invite info tab. */
    public final MutableLiveData summaryData = new MutableLiveData();
    public final MutableLiveData referralSummaryInfo = summaryData;
    public final MutableLiveData futuresTiersData = new MutableLiveData();
    /** Broker tab: rebate history and rebate ratio, loaded by the broker page. */
    public final MutableLiveData brokerHistoryData = new MutableLiveData();
    public final MutableLiveData brokerCommRatioData = new MutableLiveData();
    // The broker info page reads the broker results by these names: invite codes, ratio, history.
    public final MutableLiveData brokerRebateSummary = inviteListData;
    public final MutableLiveData brokerInfo = brokerCommRatioData;
    public final MutableLiveData brokerInviteInfo = brokerHistoryData;
    /** Paged histories (invitees, rebates, refunds); InvitePageObserver writes them as 1/2/3. */
    public final MutableLiveData inviteHistory = new MutableLiveData();
    public final MutableLiveData rebateHistory = new MutableLiveData();
    public final MutableLiveData refundHistory = new MutableLiveData();
    public final MutableLiveData liveData1 = inviteHistory;
    public final MutableLiveData liveData2 = rebateHistory;
    public final MutableLiveData liveData3 = refundHistory;
    /** The invite level shown by InviteLevelDialogFragment. */
    public final MutableLiveData inviteLevelData = new MutableLiveData();

    public InviteViewModel() {
        // Created but never stored
        new MutableLiveData();
    }

    public void loadInviteList() {
        // When logged out, no request is made and inviteListData keeps whatever value it already
        // had.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        // The same LiveData is handed to both AppHelpers.serviceWithLoading and createObserver, which ties the request's
        // result to inviteListData.
        MutableLiveData data = inviteListData;
        ((AccountApi) AppHelpers.serviceWithLoading(data, AccountApi.class)).getBrokerInviteCodes()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(data));
    }

    public void loadInviteCode() {
        // When logged out, no request is made and inviteCodeData is left unchanged.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        MutableLiveData data = inviteCodeData;
        ((AccountApi) AppHelpers.serviceWithLoading(data, AccountApi.class)).getReferralUserInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(data));
    }
}
