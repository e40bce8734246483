package io.garvotix.exchange.kline.entity;

/**
 * Body of a cancel-all request. A null symbol cancels the open orders of every symbol; ralvoVo
 * limits it to copy-trading orders.
 */
public class DeleteAllOrderRequest {
    public String symbol;
    public Boolean ralvoVo;
}
