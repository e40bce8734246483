package io.garvotix.exchange.kline.entity;

import java.io.Serializable;

/**
 * Reply to a cancel request: the id of the cancelled order (empty for cancel-all) and the status
 * the server gave it.
 */
public class CancelOrderResp implements Serializable {
    public String orderId;
    public String status;
}
