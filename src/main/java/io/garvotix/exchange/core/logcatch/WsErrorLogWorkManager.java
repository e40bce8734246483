/*
 * Single shared recorder for WebSocket errors. saveWsLog drops the error unless it is non-null, a
 * user is logged in and the network is up. It then runs the error through two mapping steps and
 * two subscribers on the IO scheduler. The instance comes from a lazy holder that the companion
 * also reads.
 */
package io.garvotix.exchange.core.logcatch;

import com.neovisionaries.ws.client.WebSocket;

import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailSubscriber;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.MapFunction;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.auth.session.UserSession;

public final class WsErrorLogWorkManager extends BaseLogWorkManager {
    public long lastErrorTime;
    public static final WsErrorLogWorkManagerCompanion Companion = new WsErrorLogWorkManagerCompanion(0);
    public static final Lazy instanceLazy = LazyKt.lazy(new WsErrorLogWorkMangerInstance());

    /**
     * The shared instance, created on first use.
     */
    public static WsErrorLogWorkManager getInstance() {
        return (WsErrorLogWorkManager) instanceLazy.getValue();
    }

    public final void saveWsLog(WebSocket ws, Throwable error) {
        // Connectivity is read on the calling thread, before anything is scheduled.
        boolean isNetOK = Utils.isNetworkConnected(BMApplication.getInstance());
        // Errors that fail any check are dropped, not queued for a later attempt.
        if(error != null && UserSession.instance.isLoggedIn() && isNetOK) {
            // subscribeOn and observeOn both use the IO pool, so the map steps and subscribers run
            // off the caller's thread; only the first map step also receives the WebSocket.
            Flowable.just(error).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new MapFunction(18, new WsErrorLogWorkMangerSaveWsLog1(this, ws))).map(new MapFunction(19, new WsErrorLogWorkMangerSaveWsLog2(this))).subscribe(new LinkEmailSubscriber(23, new WsErrorLogWorkMangerSaveWsLog3()), new LinkEmailSubscriber(24, new WsErrorLogWorkMangerSaveWsLog4()));
        }

    }
}
