package io.garvotix.exchange.trading.ui.leverage.entity;

import java.io.Serializable;

/**
 * One asset of the margin account: what the user holds, has borrowed and owes in interest, what is
 * free, and how much can be sold (by limit or market order) or transferred out. Amounts are
 * decimal strings; interestRate is the daily rate as a fraction.
 */
public class MBaseAsset implements Serializable {
    public String asset;
    public String totalAmount;
    public String borrowedAmount;
    public String availableAmount;
    public String interest;
    public String interestRate;
    public String maxTransferable;
    public String maxSellable;
    public String maxSellableForMarketOrder;
}
