/*
 * Keeps the websocket alive by counting one-second ticks since the last incoming message and by
 * answering server pings. start() launches an interval that a type-0 PingObserver counts; past ten
 * ticks, that observer opens a three-second ping window. onMessage resets the count, restarts the
 * ticker if a window was running, and replies to "ping" with a pong. idleTicks and pingDisposable
 * are shared with the tick thread under lock.
 */
package app.websocket2;

import android.text.TextUtils;

import com.neovisionaries.ws.client.WebSocket;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class Heartbeat {

    public Disposable pingDisposable;
    public final WebSocketClient client;
    public final Object lock;
    public final CompositeDisposable disposables;
    /** Ticks since the last received message; -1 right after one arrived. */
    public int idleTicks;

    public Heartbeat(WebSocketClient webSocketClient) {
        this.client = webSocketClient;
        this.lock = new Object();
        this.disposables = new CompositeDisposable();
        this.idleTicks = 0;
    }

    public final void start() {
        // Clearing disposes the previous ticker, so only one interval counts at a time.
        this.disposables.clear();
        this.idleTicks = 0;
        Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(RxSchedulersHelper.io()).subscribe(new PingObserver(this, 0));
    }

    public final void onMessage(WebSocket webSocket, String message) {
        synchronized (this.lock) {
            if (webSocket == null || !webSocket.isOpen()) {
                // A message on a missing or closed socket triggers a full reconnect instead of a
                // reply.
                this.client.forceReconnect();
            } else {
                this.idleTicks = -1;
                Disposable disposable = this.pingDisposable;
                // A live ping window means the ticker was stopped when the window opened;
                // disposing the window cancels its reconnect, and start() resumes counting from
                // zero.
                if (disposable != null && !disposable.isDisposed()) {
                    this.pingDisposable.dispose();
                    start();
                }
                if (TextUtils.equals(message, "ping")) {
                    webSocket.sendText("{\"op\":\"pong\"}");
                }
            }
        }
    }
}
