package io.garvotix.exchange.balance.ui.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.b_2;

import app.api.WalletApi;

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

    /**
     * The request runs on io and delivers on main. Result handling applies ObsHandHttpResult, and
     * the outcome lands in addressLiveData.
     */
    public final void fetchAddresses() {
        MutableLiveData mutableLiveData = addressLiveData;
        ((WalletApi) b_2.j(mutableLiveData, WalletApi.class))
                .getWithdrawAddressList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(mutableLiveData));
    }

    /**
     * str is passed as-is to getWithdrawAddresses. The outcome goes to verifyLiveData, not to
     * addressLiveData, so the two lookups never overwrite each other.
     */
    public final void verifyAddress(String str) {
        MutableLiveData mutableLiveData = verifyLiveData;
        ((WalletApi) b_2.j(mutableLiveData, WalletApi.class))
                .getWithdrawAddresses(str)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(mutableLiveData));
    }
}
