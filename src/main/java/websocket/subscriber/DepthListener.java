/*
 * Order-book model bound to one DepthSubscriber and its market socket handler, passing book
 * changes back to that subscriber. When the book asks for a refresh, it sends unsubscribe,
 * subscribe and snapshot requests for the handler's symbol and clears itself.
 */
package websocket.subscriber;

import app.depth.book.CollapsingDepthBook;
import app.ws.request.WsRequests;

import java.util.ArrayList;

import socket.ChannelSocketHandler;
import socket.MarketSocketHandler;
import socket.SocketHandler;

public final class DepthListener extends CollapsingDepthBook {

    public final DepthSubscriber subscriber;
    public final MarketSocketHandler dataSource;

    public DepthListener(DepthSubscriber subscriber, MarketSocketHandler source) {
        this.subscriber = subscriber;
        this.dataSource = source;
    }

    @Override
    public final void notifyUpdate() {
        // Assigning to ChannelSocketHandler compiles only because MarketSocketHandler extends it,
        // and the symbol is read from that type.
        ChannelSocketHandler channel = dataSource;
        SocketHandler.send(WsRequests.unsubDepthRequest(channel.symbol));
        SocketHandler.send(WsRequests.subDepthRequest(channel.symbol));
        WsRequests.subDepthRequest(channel.symbol);
        SocketHandler.send(WsRequests.depthSnapshotRequest(channel.symbol));
        WsRequests.depthSnapshotRequest(channel.symbol);
        // subscriber.listener is this same object, so this clears its own book.
        subscriber.listener.clearBook();
    }

    @Override
    public final void onAsksUpdated(ArrayList depths) {
        // Ask changes go to onDepthUpdate and bid changes go to onDepthSnapshot, so subclasses
        // receive asks and bids through those two methods respectively.
        subscriber.onDepthUpdate(depths);
    }

    @Override
    public final void onBidsUpdated(ArrayList depths) {
        subscriber.onDepthSnapshot(depths);
    }
}
