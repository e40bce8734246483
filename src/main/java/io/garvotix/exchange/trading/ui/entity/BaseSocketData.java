package io.garvotix.exchange.trading.ui.entity;

/**
 * Fields every market websocket message carries: the message type m and the symbol s.
 */
public class BaseSocketData {
    public String m;
    public String s;
}
