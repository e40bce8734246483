package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

/**
 * Reply to a futures order: the id the server gave the order and its first status.
 */
public class FuturesOrderResponse implements Serializable {
    public String orderId;
    public String status;
}
