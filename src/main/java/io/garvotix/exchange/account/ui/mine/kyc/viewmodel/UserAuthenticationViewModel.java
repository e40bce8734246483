package io.garvotix.exchange.account.ui.mine.kyc.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.b_2;

import app.api.AccountApi;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.datetime.JsonRequestBody;

/**
 * Holds one LiveData per KYC request. fetchAuthInfo fills authResult and submitScanReference fills
 * scanResult.
 */
public class UserAuthenticationViewModel extends AutoDisposViewModel {
    public final MutableLiveData basicInfoResult = new MutableLiveData<>();
    public final MutableLiveData addressResult = new MutableLiveData<>();
    public final MutableLiveData identityResult = new MutableLiveData<>();

    public final MutableLiveData kycStatusResult;
    /**
     * 扫描结果
     */
    public final MutableLiveData scanResult;
    public final MutableLiveData faceResult;
    public final MutableLiveData sessionResult;
    /**
     * 认证信息
     */
    public final MutableLiveData authResult;

    public UserAuthenticationViewModel() {
        final MutableLiveData kycBasicResult = new MutableLiveData();
        this.kycStatusResult = new MutableLiveData();
        this.scanResult = new MutableLiveData();
        this.faceResult = new MutableLiveData();
        this.sessionResult = new MutableLiveData();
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

        ((AccountApi) b_2.j(mutableLiveData, AccountApi.class))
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

        ((AccountApi) b_2.j(submitData, AccountApi.class))
                .submitKycCallback(JsonRequestBody.singleFieldJsonBody(scanReference, "scanReference"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(submitData));
    }

}
