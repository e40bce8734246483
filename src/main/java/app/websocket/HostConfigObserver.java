/*
 * Reacts to a fetched (ConfigHost, host) pair, and the int type picks the role. Type 0 stores the
 * config in the repository's host state, clears bridge and switches to the host if it changed. It
 * then resolves the domain, either directly or by querying every listed domain and passing the
 * first result that passes the filter to a type-1 observer. Last, it persists the config and
 * connects the websockets. Type 1 only hands its pair to updateDomain. On error, type 0 asks the
 * current host for its domain list, and type 1 ignores the error.
 */
package app.websocket;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.consumers.ErrorHandlerConsumer;
import app.core.MultiTypeHandler;
import app.dispatch.ActionConsumer;
import app.http.RetrofitFactory;
import app.messages.AppServices;
import app.ui.callbacks.SwitchFunctionHandler;

public final class HostConfigObserver implements SingleObserver {
    public final int type;
    public final AppServices repository;

    public HostConfigObserver(AppServices repository, final int type) {
        this.type = type;
        this.repository = repository;
    }

    public final void handleHostPair(Pair hostConfig) {
        switch (this.type) {
            case 0: {
                String nowHostCandidate = (String) hostConfig.second;
                ConfigHost config = (ConfigHost) hostConfig.first;
                // Read before the new config or host is applied, so applyHost runs only when the
                // received host differs from the one in use; TextUtils.equals also treats two
                // nulls as equal.
                final String prevHost = this.repository.getFastHost();
                ((WsHostConfig) this.repository.hostState).config = config;
                this.repository.bridge = Boolean.FALSE;
                if (!TextUtils.equals(nowHostCandidate, prevHost)) {
                    this.repository.applyHost(nowHostCandidate, true);
                }
                final String[] domainUseArr = config.getDomainUseArr();
                final Object database = this.repository.database;
                if (domainUseArr != null) {
                    final String[] domainArr = config.getDomainUseArr();
                    Arrays.toString(domainArr);
                    // A single non-empty domain goes straight to updateDomain with the stored
                    // config. Anything else takes the merge path, including one empty entry or
                    // several entries. There, blockingGet only collects the per-domain Observables
                    // built by HostFetchFunction, and merge then subscribes to all of them
                    // together. An empty array gives an empty merge, so firstOrError fails and the
                    // type-1 observer's onError returns without action.
                    if (domainArr.length == 1 && !TextUtils.isEmpty(domainArr[0])) {
                        this.repository.updateDomain(((MultiTypeHandler) database).getConfigHost(), domainArr[0]);
                    } else {
                        // Asks every listed domain and takes the first result that passes the filter.
                        Observable.merge((List) Observable.fromArray(domainArr).map(
                                        new HostFetchFunction(this.repository, 1))
                                .toList().blockingGet())
                                .filter(new SwitchFunctionHandler(26))
                                .firstOrError()
                                .subscribe(new HostConfigObserver(this.repository, 1));
                    }
                }
                // The config is cached in memory and written to MMKV under "config_host_2" after
                // the domain handling has started.
                final MultiTypeHandler handler = (MultiTypeHandler) database;
                handler.secondary = config;
                ((MMKV) handler.primary).encode("config_host_2", config);
                // Websockets connect last, after host, bridge flag and config have been updated.
                this.repository.connectWebSockets();
                break;
            }
            default: {
                // Type 1 receives the pair chosen from the per-domain queries and applies that
                // config and host directly.
                this.repository.updateDomain((ConfigHost) hostConfig.first, (String) hostConfig.second);
                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (this.type) {
            case 0: {
                AnalyticsTracker.logSimpleEvent("app_httpuse_guarantee");
                String nowHost = ((WsHostConfig) this.repository.hostState).nowHost;
                String nowHostCandidate = nowHost;
                // Falls back to the current nowHost: its domain list is fetched on the io
                // scheduler, the result goes to ActionConsumer with this observer, and failures go
                // to ErrorHandlerConsumer.
                RetrofitFactory.createHostService(nowHostCandidate)
                        .getDomainList().compose(RxSchedulersHelper.io())
                        .subscribe(new ActionConsumer(this, 16),
                                new ErrorHandlerConsumer(29));
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object result) {
        // Both types call the same method, which branches on type itself.
        switch (this.type) {
            case 0:
                this.handleHostPair((Pair) result);
                return;
            default:
                this.handleHostPair((Pair) result);
                return;
        }
    }
}
