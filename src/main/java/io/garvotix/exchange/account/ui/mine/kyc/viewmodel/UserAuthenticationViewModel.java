package io.garvotix.exchange.account.ui.mine.kyc.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.api.AccountApi;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.datetime.JsonRequestBody;

import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature;
import kotlin.Pair;

import java.util.ArrayList;

import app.loadstate.LoadResult;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.mine.kyc.entity.CompanyInfo;
import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult;
import io.garvotix.exchange.account.ui.mine.kyc.entity.KycInfoDefault;

/**
 * Holds one LiveData per KYC request. fetchAuthInfo fills authResult and submitScanReference fills
 * scanResult.
 */
public class UserAuthenticationViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<Object>> basicInfoResult = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Country>> addressResult = new MutableLiveData<>();
    public final MutableLiveData<IdTypeResult> identityResult = new MutableLiveData<>();

    public final MutableLiveData<LoadResult<ArrayList<String>>> kycStatusResult;
    /**
     * 扫描结果
     */
    public final MutableLiveData scanResult;
    public final MutableLiveData<LoadResult<KycInfoDefault>> faceResult;
    public final MutableLiveData<LoadResult<CompanyInfo>> sessionResult;
    /**
     * 认证信息
     */
    public final MutableLiveData authResult;
    /** Result of reportAccountApi, the report sent after the Ixrerex scan screen closes. */
    public final MutableLiveData reportResult = new MutableLiveData<>();
    /**
     * KYC 1 approval and KYC 2 (ID scan) states, as the KYC screen last set them: 0 not started,
     * 1 in review, 2 approved. The personal-auth screen ignores its start buttons at 2.
     */
    public final IntState idApprove = new IntState();
    public final IntState idScore = new IntState();

    /** A plain int holder; Kotlin reads and writes it as intValue. */
    public static final class IntState {
        private int intValue;

        public int getIntValue() {
            return intValue;
        }

        public void setIntValue(int intValue) {
            this.intValue = intValue;
        }
    }

    public UserAuthenticationViewModel() {
        final MutableLiveData kycBasicResult = new MutableLiveData();
        this.kycStatusResult = new MutableLiveData<>();
        this.scanResult = new MutableLiveData();
        this.faceResult = new MutableLiveData<>();
        this.sessionResult = new MutableLiveData<>();
        new MutableLiveData();
        new MutableLiveData();
        this.authResult = new MutableLiveData();
    }

    /**
     * Requests the Ixrerex signature into authResult. Calling it again starts a new request that
     * reports to the same LiveData.
     */
    public final void fetchAuthInfo() {
        MutableLiveData mutableLiveData = this.authResult;

        ((AccountApi) AppHelpers.serviceWithLoading(mutableLiveData, AccountApi.class))
                .getIxrerexSignature()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(mutableLiveData));
    }

    /**
     * 提交扫描结果
     */
    public final void submitScanReference(String scanReference) {
        // The scan reference goes out as a one-field JSON body named "scanReference", and the
        // outcome is reported to scanResult.
        final MutableLiveData submitData = scanResult;

        ((AccountApi) AppHelpers.serviceWithLoading(submitData, AccountApi.class))
                .submitKycCallback(JsonRequestBody.singleFieldJsonBody(scanReference, "scanReference"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(submitData));
    }

    /**
     * Fetches a fresh Ixrerex SDK token for a new scan. scanResult then holds (true, token) on
     * success, or (false, error message) when the request fails. attempt is only a tag for the
     * caller (0 for a first try) and does not change the request.
     */
    public final void getToken(int attempt) {
        addDispos(((AccountApi) AppHelpers.serviceWithLoading(scanResult, AccountApi.class))
                .getIxrerexSignature()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(signature -> scanResult.setValue(new Pair<>(true, ((IxrerexSignature) signature).getSdkToken())),
                        error -> scanResult.setValue(new Pair<>(false, String.valueOf(error.getMessage())))));
    }

    /**
     * Reports the outcome of the Ixrerex scan screen to the KYC callback endpoint, as
     * {"ixrerexErr": code} (0 when the SDK gave no error code). The answer goes to reportResult.
     */
    public final void reportAccountApi(int errorCode) {
        ((AccountApi) AppHelpers.serviceWithLoading(reportResult, AccountApi.class))
                .submitKycCallback(JsonRequestBody.singleFieldJsonBody(errorCode, "ixrerexErr"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(reportResult));
    }
}
