package io.garvotix.exchange.kline.entity;

import io.garvotix.exchange.trading.ui.entity.Balance;

/**
 * Spot balances of both assets of a trading pair.
 */
public class BalanceEntity {
    public Balance baseAsset;
    public Balance quoteAsset;

    public Balance getBaseAsset() {
        return baseAsset;
    }

    public Balance getQuoteAsset() {
        return quoteAsset;
    }
}
