/*
 * Base view model that keeps a market summary stream open for its lifetime. The constructor builds
 * a SummarySocketListener around itself and a new SocketConnector, registers it as the shared
 * WebSocketClient's secondary subscriber and subscribes with an empty coin string. Parsed
 * summaries come back through onSummariesUpdated, which subclasses implement, and onCleared closes
 * the listener.
 */
package io.garvotix.exchange.market.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import connector.SocketConnector;

import io.garvotix.exchange.trading.ui.entity.Summary;

import java.util.ArrayList;

import app.websocket2.WebSocketClient;

public abstract class BaseWsMarketSocketViewModel extends AndroidViewModel {

    public final SummarySocketListener socketListener;

    public BaseWsMarketSocketViewModel(@NonNull Application application) {
        super(application);
        socketListener = new SummarySocketListener(this, new SocketConnector());
        WebSocketClient webSocketClient = WebSocketClient.getInstance();
        webSocketClient.isHealthy();
        webSocketClient.secondarySubscriber = socketListener;
        socketListener.subscribe("");
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        if (socketListener != null) {
            socketListener.close(true);
        }
    }

    /**
     * Receives each parsed all-summary batch, and each single-symbol summary as a list of one.
     */
    public abstract void onSummariesUpdated(ArrayList<Summary> summaries);
}
