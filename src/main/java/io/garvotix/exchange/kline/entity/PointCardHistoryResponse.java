package io.garvotix.exchange.kline.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's interest point-card purchases.
 */
public class PointCardHistoryResponse implements Serializable {
    public int page;
    public int pageSize;
    public List<PointCardRecord> data = new ArrayList<>();

    /**
     * One purchase: the points bought, the platform-token price paid and when (milliseconds).
     */
    public static class PointCardRecord implements Serializable {
        public String cardId;
        public String cardPoints;
        public String cardPriceInPlatformToken;
        public long time;
    }
}
