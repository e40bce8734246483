package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.http.RetrofitFactory;
import okhttp3.OkHttpClient;

/**
 * Background work without inputs. kind picks the task.
 */
public final class IdleConnectionEvictor implements Runnable {
    public final int kind;

    public IdleConnectionEvictor(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 1: the app is being left, so the idle connections of the shared HTTP client are closed
     * instead of lingering until they time out.
     */
    @Override
    public final void run() {
        OkHttpClient client = RetrofitFactory.client;
        if (client != null) {
            client.connectionPool().evictAll();
        }
    }
}
