/*
 * Observer for both heartbeat streams: type 0 handles the one-second ticker, and any other type
 * handles the three-second ping window. The ticker observer registers its subscription in the
 * heartbeat's disposables and counts idle ticks; after ten, it stops the ticker and, if the socket
 * is open, opens the window. The window observer stores its disposable as pingDisposable and sends
 * a ping on subscribe. If the window completes without being disposed, the client is
 * force-reconnected; errors are ignored.
 */
package app.websocket2;

import app.callback.ResultMapper;

import com.neovisionaries.ws.client.WebSocket;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class PingObserver implements Observer {
    public final int type;
    public final Heartbeat heartbeat;

    public PingObserver(Heartbeat heartbeat, int type) {
        this.type = type;
        this.heartbeat = heartbeat;
    }

    /**
     * Once more than ten idle ticks have passed, sends a single ping and
     * reconnects unless a message arrives within the next three seconds.
     */
    public final void onTick(Long tick) {
        switch (this.type) {
            case 0:
                Heartbeat heartbeat = this.heartbeat;
                synchronized (heartbeat.lock) {
                    heartbeat.idleTicks++;
                    // After a reset to 0, the eleventh tick is the first to pass this check; after
                    // -1, the twelfth is. Clearing disposables stops the ticker until
                    // Heartbeat.start() runs again.
                    if (heartbeat.idleTicks > 10) {
                        heartbeat.disposables.clear();
                        Heartbeat current = this.heartbeat;
                        WebSocket webSocket = current.client.webSocket;
                        if (webSocket != null && webSocket.isOpen()) {
                            Disposable disposable = current.pingDisposable;
                            // Any earlier window is disposed, so at most one reconnect countdown
                            // is pending.
                            if (disposable != null && !disposable.isDisposed()) {
                                current.pingDisposable.dispose();
                            }
                            // intervalRange emits three values one second apart, starting after
                            // one second, and then completes about three seconds after subscribe.
                            Observable.intervalRange(0L, 3L, 1L, 1L, TimeUnit.SECONDS).compose(RxSchedulersHelper.io()).map(new ResultMapper(7)).subscribe(new PingObserver(current, 1));
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.type) {
            case 0:
                return;
            default:
                // Completion is reached only if no incoming message disposed the window, so the
                // connection is treated as dead.
                this.heartbeat.client.forceReconnect();
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object tick) {
        switch (this.type) {
            case 0:
                // Both types route their values to onTick, but only type 0 acts there.
                onTick((Long) tick);
                return;
            default:
                onTick((Long) tick);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.type) {
            case 0:
                // Registering in disposables lets start() and the threshold branch cancel this
                // ticker.
                this.heartbeat.disposables.add(disposable);
                return;
            default:
                Heartbeat heartbeat = this.heartbeat;
                heartbeat.pingDisposable = disposable;
                // The ping goes out at subscription, before the window's first tick, and is sent
                // on the client's current socket.
                heartbeat.client.webSocket.sendText("{\"op\":\"ping\"}");
                return;
        }
    }
}
