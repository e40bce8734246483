package io.garvotix.exchange.kline.entity;

import java.io.Serializable;

/**
 * The interest point card on sale: its id, the interest points it holds and its price in the
 * platform token.
 */
public class PointCardResponse implements Serializable {
    public String cardId;
    public String cardPoints;
    public String cardPriceInPlatformToken;
}
