package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

/**
 * Pricing of one futures contract: mark, index and last price, the funding rate with the time of
 * the next funding and the funding interval (both in milliseconds), and the open interest.
 */
public class FuturesPricing implements Serializable {
    public String symbol;
    public String markPrice;
    public String indexPrice;
    public String lastPrice;
    public String fundingRate;
    public long nextFundingTime;
    public long fundingInterval;
    public String openInterest;

    public String getSymbol() {
        return symbol;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getIndexPrice() {
        return indexPrice;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getFundingRate() {
        return fundingRate;
    }

    public long getNextFundingTime() {
        return nextFundingTime;
    }

    public long getFundingInterval() {
        return fundingInterval;
    }

    public String getOpenInterest() {
        return openInterest;
    }
}
