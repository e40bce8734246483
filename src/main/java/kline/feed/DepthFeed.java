/*
 * Takes order-book snapshots from its throttled depth-book base and posts them to the kline view
 * model of the subscriber given at construction. onSnapshot acts only once the subscriber has
 * flagged that a snapshot was received. It then builds paired ask/bid rows for the list display
 * and, at most once every four seconds, a map of both full sides for the depth chart. notifyUpdate
 * restarts the shared websocket client's subscriber.
 */
package kline.feed;

import io.garvotix.exchange.kline.entity.AskBids;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.util.ArrayList;
import java.util.HashMap;

import app.depth.book.ThrottledDepthBook;
import app.kline.subscriber.KLineSocketSubscriber;
import websocket.subscriber.BaseSubscriber;
import app.websocket2.WebSocketClient;

public final class DepthFeed extends ThrottledDepthBook {
    public final KLineSocketSubscriber subscriber;

    @Override
    public final void notifyUpdate() {
        WebSocketClient client = WebSocketClient.getInstance();
        BaseSubscriber baseSubscriber = client.subscriber;
        // With no subscriber nothing happens; otherwise the subscriber is closed and then
        // resubscribed.
        if (baseSubscriber != null) {
            baseSubscriber.close(true);
            client.subscriber.resubscribe();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSnapshot(ArrayList askData, ArrayList bidData) {
        // Both sides hold DepthData rows.
        ArrayList<DepthData> askList = askData;
        ArrayList<DepthData> bidList = bidData;
        // Snapshots that arrive before the subscriber sets snapshotReceived are dropped without
        // posting anything.
        if (this.subscriber.snapshotReceived) {
            KLineViewModel kLineViewModel = this.subscriber.viewModel;
            // Pair asks and bids row by row, at most 20 rows.
            int max = Math.max(askList.size(), bidList.size());
            ArrayList askBidsList = new ArrayList();
            if (max > 20) {
                max = 20;
            }
            // With 25 asks and 12 bids, max is capped at 20. Rows 0–11 get both sides, rows 12–19
            // get only asks, and the last 5 asks are left out.
            for (int i = 0; i < max; i++) {
                AskBids askBids = new AskBids();
                if (i < askList.size()) {
                    askBids.setAsks(askList.get(i));
                }
                if (i < bidList.size()) {
                    askBids.setBids(bidList.get(i));
                }
                askBidsList.add(askBids);
            }
            // postValue, unlike setValue, may be called from a thread other than the main one.
            kLineViewModel.askBidsLiveData.postValue(askBidsList);
            // The depth chart is refreshed at most every 4 seconds and only with both sides present.
            if (System.currentTimeMillis() - kLineViewModel.lastDepthChartTime > 4000L && askList.size() > 0 && bidList.size() > 0) {
                // The chart map gets the full lists, not the 20-row cut used for the rows.
                HashMap depthMap = new HashMap();
                depthMap.put(DepthType.ASK, askList);
                depthMap.put(DepthType.BID, bidList);
                kLineViewModel.depthChartLiveData.postValue(depthMap);
                // The timestamp moves only when a chart is posted, so a snapshot with an empty
                // side does not delay the next chart.
                kLineViewModel.lastDepthChartTime = System.currentTimeMillis();
            }
        }
    }

    public DepthFeed(KLineSocketSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
