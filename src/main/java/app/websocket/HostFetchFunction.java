/*
 * Turns a host string into an Observable that requests the app config from that host on the io
 * scheduler, unwraps the HTTP result and maps it with ResultMapper. Type 0 maps with variant 4,
 * and every other type with variant 5. Any error becomes a pair of an empty ConfigHost and "", so
 * one failing host does not end a merged stream.
 */
package app.websocket;

import android.util.Pair;

import io.garvotix.exchange.account.ui.mine.info.ResultMapper;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Function;

import app.http.RetrofitFactory;
import app.messages.AppServices;

public final class HostFetchFunction implements Function {
    public final int type;
    public final AppServices repository;

    public HostFetchFunction(AppServices repository, final int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object input) {
        switch (type) {
            case 0: {
                String host = (String) input;
                // getClass throws NullPointerException here if database is null, before any
                // request is built.
                this.repository.database.getClass();
                return RetrofitFactory.createHostService(host).getAppConfig()
                        .compose(RxSchedulersHelper.io())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .map(new ResultMapper(host, 4))
                        .onErrorReturnItem(new Pair<>(new ConfigHost(), ""));
            }
            default: {
                String host = (String) input;
                this.repository.database.getClass();
                return RetrofitFactory.createHostService(host).getAppConfig()
                        .compose(RxSchedulersHelper.io())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .map(new ResultMapper(host, 5))
                        .onErrorReturnItem(new Pair<>(new ConfigHost(), ""));
            }
        }
    }
}
