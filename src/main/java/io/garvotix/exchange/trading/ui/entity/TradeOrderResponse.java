package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

/**
 * Reply to a spot or margin order: the id the server gave the order and its first status.
 */
public class TradeOrderResponse implements Serializable {
    public String orderId;
    public String status;
}
