package io.garvotix.exchange.balance.ui.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.api.WalletApi;
import app.http.RetrofitFactory;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.ui.verify.AuthSendType;

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Each LiveData is fed only by its own request. createObserver writes the result back into the
 * same LiveData the request was prepared with.
 */
public class WithdrawAddressViewModel extends AuthCountDownTimerViewModel {
    public final MutableLiveData firstLiveData = new MutableLiveData<>();
    public final MutableLiveData secondLiveData = new MutableLiveData<>();
    public final MutableLiveData verifyLiveData = new MutableLiveData<>();
    public final MutableLiveData addressLiveData = new MutableLiveData<>();
    // Every saved address (a list of WalletsBean), for the address book.
    public final MutableLiveData addressListLiveData = new MutableLiveData<>();
    // The saved addresses of one asset (AllWithdrawAddressEntity), for the address picker.
    public final MutableLiveData walletLiveData = new MutableLiveData<>();
    public final MutableLiveData addAddressLiveData = new MutableLiveData<>();
    public final MutableLiveData deleteAddressLiveData = new MutableLiveData<>();
    // The chains an address can be added on (WithdrawInfo), and the tokens of a synthetic asset.
    public final MutableLiveData withdrawInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData syntheticInfoLiveData = new MutableLiveData<>();

    /**
     * The request runs on io and delivers on main. Result handling applies ObsHandHttpResult, and
     * the outcome lands in addressLiveData.
     */
    public final void fetchAddresses() {
        MutableLiveData mutableLiveData = addressLiveData;
        ((WalletApi) AppHelpers.serviceWithLoading(mutableLiveData, WalletApi.class))
                .getWithdrawAddressList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(mutableLiveData));
    }

    /**
     * asset is passed as-is to getWithdrawAddresses. The outcome goes to verifyLiveData, not to
     * addressLiveData, so the two lookups never overwrite each other.
     */
    public final void verifyAddress(String asset) {
        MutableLiveData mutableLiveData = verifyLiveData;
        ((WalletApi) AppHelpers.serviceWithLoading(mutableLiveData, WalletApi.class))
                .getWithdrawAddresses(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(mutableLiveData));
    }

    /**
     * Loads every saved address into addressListLiveData.
     */
    public final void loadAddresses() {
        addressListLiveData.setValue(new LoadResult());
        RetrofitFactory.createService(WalletApi.class)
                .getWithdrawAddressList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(addressListLiveData));
    }

    /**
     * Loads the saved addresses of asset into walletLiveData.
     */
    public final void refreshAddresses(String asset) {
        walletLiveData.setValue(new LoadResult());
        RetrofitFactory.createService(WalletApi.class)
                .getWithdrawAddresses(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(walletLiveData));
    }

    public final void loadWithdrawInfo(String asset) {
        withdrawInfoLiveData.setValue(new LoadResult());
        RetrofitFactory.createService(WalletApi.class)
                .getWithdrawInfo(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(withdrawInfoLiveData));
    }

    public final void loadSyntheticInfo(String asset) {
        syntheticInfoLiveData.setValue(new LoadResult());
        RetrofitFactory.createService(WalletApi.class)
                .getSyntheticWalletInfo(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(syntheticInfoLiveData));
    }

    /**
     * Sends a verification code for adding an address, with the resend countdown of its channel.
     */
    public final BaseObserver sendCodeObserver(AuthSendType authSendType) {
        return createSendRequest(authSendType);
    }
}
