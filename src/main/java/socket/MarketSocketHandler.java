/*
 * Adds depth data for one symbol to channel tracking. subscribe sends a depth subscription and a
 * snapshot request. unsubscribeAll clears the tracked channels, then sends a depth unsubscription.
 */
package socket;

import app.ws.request.WsRequests;

public class MarketSocketHandler extends ChannelSocketHandler {
    @Override
    public void subscribe(String symbol) {
        this.symbol = symbol;
        send(WsRequests.subDepthRequest(symbol));
        WsRequests.subDepthRequest(symbol);
        send(WsRequests.depthSnapshotRequest(symbol));
        WsRequests.depthSnapshotRequest(symbol);
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        // The symbol used here is the one stored by the last subscribe call.
        send(WsRequests.unsubDepthRequest(symbol));
        WsRequests.unsubDepthRequest(symbol);
    }
}
