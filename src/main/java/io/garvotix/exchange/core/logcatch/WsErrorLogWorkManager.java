package io.garvotix.exchange.core.logcatch;

import com.neovisionaries.ws.client.g_2;

import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailSubscriber;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.MapFunction;
import io.garvotix.exchange.core.BMApplicationCompanion;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.auth.session.UserSession;

public final class WsErrorLogWorkManager extends BaseLogWorkManager {
    public long lastErrorTime;
    public static final WsErrorLogWorkManagerCompanion Companion = new WsErrorLogWorkManagerCompanion(0);
    public static final Lazy instanceLazy = LazyKt.lazy(WsErrorLogWorkManger$Companion$instance$2.INSTANCE);

    /**
     * The network state is checked on the calling thread. Nothing is logged when the error is
     * null, no user is logged in, or the device is offline.
     */
    public final void saveWsLog(g_2 ws, Throwable error) {
        boolean isNetOK = Utils.isNetworkConnected(BMApplicationCompanion.getApplication());
        if(error != null && UserSession.instance.isLoggedIn() && isNetOK) {
            // Both map steps and the subscriber run on the io scheduler. The second subscriber
            // handles failures, so errors in the chain do not reach the caller.
            Flowable.just(error).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new MapFunction(18, new WsErrorLogWorkManger$saveWsLog$1(this, ws))).map(new MapFunction(19, new WsErrorLogWorkManger$saveWsLog$2(this))).subscribe(new LinkEmailSubscriber(23, WsErrorLogWorkManger$saveWsLog$3.INSTANCE), new LinkEmailSubscriber(24, WsErrorLogWorkManger$saveWsLog$4.INSTANCE));
        }

    }
}
