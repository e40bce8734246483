package com.google.android.material.internal;

import app.websocket2.WebSocketClient;

/**
 * Work handed to a background executor with its inputs. kind picks the task; first and second
 * must have the types that task casts them to.
 */
public final class SocketReconnectTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SocketReconnectTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5: reconnects the stream socket. After a failed attempt (second is true) it first waits
     * the client's reconnect delay, so a server that is down is not retried in a tight loop.
     */
    @Override
    public final void run() {
        WebSocketClient client = (WebSocketClient) first;
        boolean afterFailure = (Boolean) second;
        if (afterFailure) {
            try {
                Thread.sleep(client.reconnectDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        client.connect();
    }
}
