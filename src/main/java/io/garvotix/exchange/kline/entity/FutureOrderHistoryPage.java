package io.garvotix.exchange.kline.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the order history: the orders and where the page stands in the whole list.
 */
public class FutureOrderHistoryPage implements Serializable {
    public int page;
    public int pageSize;
    public boolean hasNext;
    public List<FutureOrderHistroyEntity> data = new ArrayList<>();
}
