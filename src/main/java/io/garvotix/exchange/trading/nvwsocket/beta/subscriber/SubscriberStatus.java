package io.garvotix.exchange.trading.nvwsocket.beta.subscriber;

/**
 * Life cycle of a websocket channel subscription: not yet sent, subscribed, unsubscribed.
 */
public enum SubscriberStatus {
    INIT,
    IN_SUBSCRIBER,
    END_SUBSCRIBER
}
