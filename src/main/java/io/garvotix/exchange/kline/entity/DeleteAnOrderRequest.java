package io.garvotix.exchange.kline.entity;

/**
 * Body of a request cancelling one order. time is the client clock in milliseconds; respInst
 * asks how the server should answer ("ACK" returns once the request is accepted).
 */
public class DeleteAnOrderRequest {
    public String coid;
    public String origCoid;
    public String orderId;
    public String symbol;
    public long time;
    public String respInst;
    public Boolean ralvoVo;

    public void setCoid(String coid) {
        this.coid = coid;
    }
}
