/*
 * A view model shared by the booster screens. It holds their LiveData and adds countdown support
 * through its superclass. Each fetch method returns at once when logged out. Otherwise it builds a
 * service call through AppHelpers.serviceWithLoading with a target LiveData, applies the io_main
 * scheduler and HTTP-result transformers, and subscribes a BoosterCardViewModelCallback: flag 0
 * for booster info, flag 1 for the platform token record.
 */
package io.garvotix.exchange.home.ui.card;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.api.BoostApi;
import app.api.WalletApi;

import booster.card.BoosterCardViewModelCallback;

import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import app.auth.session.UserSession;

public class BoosterCardViewModel extends CountDownTimeViewModel {

    public final MutableLiveData countLiveData = new MutableLiveData<>();

    public final MutableLiveData infoLiveData = new MutableLiveData<>();

    public final MutableLiveData buyLiveData = new MutableLiveData<>();

    public final MutableLiveData dialogLiveData = new MutableLiveData<>();

    public final MutableLiveData statusLiveData = new MutableLiveData<>();

    public final MutableLiveData recordLiveData = new MutableLiveData<>();

    public final void fetchBoosterInfo() {

        // When logged out, no request is made, nothing is posted, and observers keep their last
        // value.
        if (!UserSession.instance.isLoggedIn()) {

            return;
        }

        // statusLiveData is handed to serviceWithLoading, and BoosterCardActivity and
        // BuyBoosterCardActivity both observe that stream.
        final Observable boosterInfoObservable = ((BoostApi) AppHelpers.serviceWithLoading(statusLiveData, BoostApi.class)).getBoosterInfo();

        boosterInfoObservable.compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(new BoosterCardViewModelCallback(this, 0));
    }

    public final void fetchBoosterRecord() {

        if (!UserSession.instance.isLoggedIn()) {

            return;
        }

        // The record comes from WalletApi rather than BoostApi, with recordLiveData as the target.
        final Observable boosterInfoObservable = ((WalletApi) AppHelpers.serviceWithLoading(recordLiveData, WalletApi.class)).getPlatformTokenInfo();

        boosterInfoObservable.compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(new BoosterCardViewModelCallback(this, 1));
    }
}
