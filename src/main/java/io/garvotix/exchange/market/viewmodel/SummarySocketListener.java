/*
 * Socket subscriber that turns market summary messages into Summary lists for a
 * BaseWsMarketSocketViewModel. onMessage parses by table name and calls back into the view model.
 * subscribe and resubscribe forward coin strings to the stored SocketHandler, and close
 * unsubscribes everything on it.
 */
package io.garvotix.exchange.market.viewmodel;

import connector.SocketConnector;

import io.garvotix.exchange.trading.ui.entity.Summary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import socket.SocketHandler;

import websocket.subscriber.BaseSubscriber;

public final class SummarySocketListener extends BaseSubscriber {

    public final SocketHandler socket;
    public final BaseWsMarketSocketViewModel viewModel;

    public SummarySocketListener(BaseWsMarketSocketViewModel marketSocketViewModel, SocketConnector socketConnector) {
        this.viewModel = marketSocketViewModel;
        this.socket = socketConnector;
    }

    @Override
    public final void onMessage(JSONObject jsonObject, String path, String table) {

        // Tables other than summary and all-summary are dropped. A summary message carries one
        // symbol: its name is the top-level s field and its values are the data object.
        if (table.equals("summary")) {
            ArrayList<Summary> summaryArrayList = new ArrayList<>();
            summaryArrayList.add(Summary.jsonToSummary(jsonObject.optString("s"), jsonObject.optJSONObject("data")));
            viewModel.onSummariesUpdated(summaryArrayList);
        } else if (table.equals("all-summary")) {

            JSONArray dataList = jsonObject.optJSONArray("data");
            // Empty arrays never reach the view model.
            if (dataList != null && dataList.length() > 0) {

                ArrayList<Summary> summaryArrayList = new ArrayList<>();
                for (int size = dataList.length(), i = 0; i < size; i++) {
                    JSONObject json = dataList.optJSONObject(i);
                    // In a batch each element carries its own s field and is itself the summary
                    // data, unlike the single-symbol case.
                    summaryArrayList.add(Summary.jsonToSummary(json.optString("s"), json));
                }
                viewModel.onSummariesUpdated(summaryArrayList);
            }
        }
    }

    @Override
    public final void resubscribe() {
        // Resubscribes with the same empty coin string the view model uses for its first
        // subscription.
        socket.subscribe("");
    }

    @Override
    public final void subscribe(String coins) {
        socket.subscribe(coins);
    }

    @Override
    public final void close(boolean cancel) {
        socket.unsubscribeAll();
    }
}
