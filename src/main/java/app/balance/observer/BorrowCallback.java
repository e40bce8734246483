/*
 * One RxJava observer serves three unrelated requests, and type chooses which. Type 0 finds a
 * repay asset for BorrowDetailViewModel, type 1 handles sending a verification code for
 * AuthCountDownTimerViewModel, and any other value opens the futures trading screen. binder and
 * dest are untyped and are cast inside each branch, so the caller must pass a matching pair: the
 * view model and an asset name for 0, the timer view model and an AuthSendType for 1, and an
 * Activity and a coin name otherwise. Every failure path runs BaseObserver's own handling first.
 */
package app.balance.observer;

import android.app.Activity;

import com.ascendex.exchange.R;

import androidx.room.AppHelpers;
import countdown.CountDownMapper;
import countdown.CountDownSubscriber;
import app.http.observer.BaseObserver;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.borrow.BorrowDetailViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BorrowCallback extends BaseObserver {

    /**
     * Picks the branch in every callback. Only 0 and 1 are special; all other values share the
     * default branch.
     */
    public final int type;
    /**
     * binder and dest are cast differently in each branch. A value of the wrong type fails with
     * ClassCastException when the callback runs, not in the constructor.
     */
    public final Object binder;
    public final Object dest;

    public BorrowCallback(int type, Object binder, Object dest) {
        this.type = type;
        this.binder = binder;
        this.dest = dest;
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (this.type) {
            case 0:
                super.onFailure(code, msg);
                AppHelpers.postError(code, msg, ((BorrowDetailViewModel) this.binder).repayAsset);
                return;
            case 1: {
                super.onFailure(code, msg);
                AuthCountDownTimerViewModel model = (AuthCountDownTimerViewModel) this.binder;
                // The check compares references. Every value other than EMAIL, null included,
                // takes the SMS-side path and posts -100 to finishLiveData instead of
                // tickLiveData.
                if ((AuthSendType) this.dest == AuthSendType.EMAIL) {
                    model.tickLiveData.setValue(-100L);
                } else {
                    model.finishLiveData.setValue(-100L);
                }
                ToastUtils.showShort(msg);
                return;
            }
            default:
                super.onFailure(code, msg);
                // A failure still opens the trading screen, but with the fixed symbol BTC-PERP
                // rather than dest; only success uses dest.
                MainActivity.openTradeWithCoin((Activity) this.binder, new CoinNameBean("BTC-PERP", TradingType.BUY, ExchangeType.FUTURES));
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.type) {
            // Types 0 and 1 register the disposable with their view model; the default type keeps
            // only BaseObserver's handling.
            case 0:
                super.onSubscribe(disposable);
                ((BorrowDetailViewModel) this.binder).addDispos(disposable);
                return;
            case 1:
                super.onSubscribe(disposable);
                ((AuthCountDownTimerViewModel) this.binder).addDispos(disposable);
                return;
            default:
                super.onSubscribe(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.type) {
            case 0:
                MBaseAsset mBaseAsset = null;
                // response must be a List of MBaseAsset. If no entry matches dest, the LoadResult
                // carries null.
                Iterator it = ((List) response).iterator();
                // 取第一个与目标资产同名的条目
                while (it.hasNext()) {
                    MBaseAsset candidate = (MBaseAsset) it.next();
                    if (candidate.asset.equalsIgnoreCase((String) this.dest)) {
                        mBaseAsset = candidate;
                        break;
                    }
                }
                ((BorrowDetailViewModel) this.binder).repayAsset.setValue(new LoadResult(mBaseAsset));
                return;
            case 1:
                // A response that is not a BaseHttpResult is ignored: no LiveData update and no
                // toast.
                if (response instanceof BaseHttpResult) {
                    BaseHttpResult baseHttpResult = (BaseHttpResult) response;
                    AuthCountDownTimerViewModel model = (AuthCountDownTimerViewModel) this.binder;
                    if (baseHttpResult.isSuccess()) {
                        if ((AuthSendType) this.dest == AuthSendType.EMAIL) {
                            // The old timers are disposed before the new countdown subscribes.
                            // Email passes the flags (false, true) with mapper mode 1 and
                            // subscriber mode 0; SMS passes (true, false) with mapper mode 0 and
                            // subscriber mode 1.
                            model.disposeTimers(false, true);
                            // intervalRange(0, 61, 0, 1, SECONDS) emits 61 ticks, 0 through 60.
                            // The first comes at once and the rest one per second, so the stream
                            // lasts 60 seconds. Ticks are moved to the Android main thread before
                            // they reach CountDownSubscriber.
                            Observable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS).map(new CountDownMapper(60L, 1))
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountDownSubscriber(model, 0));
                            ToastUtils.showShort(BMApplication.getInstance().getResources().getString(R.string.app_login_email_send_success));
                        } else {
                            model.disposeTimers(true, false);
                            Observable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS).map(new CountDownMapper(60L, 0))
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountDownSubscriber(model, 1));
                            ToastUtils.showShort(BMApplication.getInstance().getResources().getString(R.string.app_login_sms_send_success));
                        }
                        return;
                    } else {
                        // A result that reports failure resets the same LiveData as onFailure does
                        // and shows the server's message instead.
                        String message = baseHttpResult.message;
                        if ((AuthSendType) this.dest == AuthSendType.EMAIL) {
                            model.tickLiveData.setValue(-100L);
                        } else {
                            model.finishLiveData.setValue(-100L);
                        }
                        ToastUtils.showShort(message);
                        return;
                    }
                }
                return;
            default:
                MainActivity.openTradeWithCoin((Activity) this.binder, new CoinNameBean((String) this.dest, TradingType.BUY, ExchangeType.FUTURES));
                return;
        }
    }
}
