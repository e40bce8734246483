package io.garvotix.exchange.home.ui.card;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.BoostApi;
import app.api.TradeApi;
import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.home.entity.airdrop.AirDropCoinInfo;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.ui.card.entity.BuyAirdropBoostInfo;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Airdrop multiplier cards: the card on sale (boostInfoLiveData), how many are left
 * (buyBoostInfoLiveData), the user's airdrop rewards (airdropCoinsLiveData), the ASD balance to
 * pay with (balanceLiveData) and the purchase result (buyResultLiveData).
 */
public class AirDropViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<List<AirDropCoinInfo>>> airdropCoinsLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BoostInfo>> boostInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BuyAirdropBoostInfo>> buyBoostInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<Balance>>> balanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> buyResultLiveData = new MutableLiveData<>();

    public void fetchAirdropCoins() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(airdropCoinsLiveData, BoostApi.class).getAirdropRewardHistory()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(airdropCoinsLiveData));
    }

    public void fetchBoostInfo() {
        androidx.room.AppHelpers.serviceWithLoading(boostInfoLiveData, BoostApi.class).getAirdropBoostInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(boostInfoLiveData));
    }

    public void fetchBuyBoostInfo() {
        androidx.room.AppHelpers.serviceWithLoading(buyBoostInfoLiveData, BoostApi.class).getAirdropBoostCardsLeft()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(buyBoostInfoLiveData));
    }

    /** The ASD cash balance the card is paid with. */
    public void fetchBalance() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(balanceLiveData, TradeApi.class).getCashBalance(UserSession.getAccountGroupId(), "ASD")
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(balanceLiveData));
    }
}
