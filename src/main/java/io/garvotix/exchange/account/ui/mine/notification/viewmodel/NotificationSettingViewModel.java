package io.garvotix.exchange.account.ui.mine.notification.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.api.AccountApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Notification preferences: which channel notices go to (email or SMS) and whether trading
 * notices for spot ("cash") and futures are on. Each request reports through its own LiveData.
 */
public class NotificationSettingViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult> emailSettingLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> phoneSettingLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> tradingNoticeSwitchStatus = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> setSwitchResult = new MutableLiveData<>();

    /**
     * Loads whether each trading notice is on, and whether the switches were ever set.
     */
    public final void getTradingNoticeSwitch() {
        tradingNoticeSwitchStatus.setValue(new LoadResult());
        RetrofitFactory.createService(AccountApi.class)
                .getTradingNoticeStatus()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(tradingNoticeSwitchStatus));
    }

    /**
     * Switches the trading notices of type ("cash" or "futures") on or off.
     */
    public final void setTradingNoticeSwitch(String type, boolean on) {
        setSwitchResult.setValue(new LoadResult());
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("on", on);
        RetrofitFactory.createService(AccountApi.class)
                .setTradingNoticeStatus(JsonRequestBody.jsonBodyFromMap(params))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(setSwitchResult));
    }
}
