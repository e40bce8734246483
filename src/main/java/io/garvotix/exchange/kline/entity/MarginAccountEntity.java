package io.garvotix.exchange.kline.entity;

import java.io.Serializable;

/**
 * Margin (borrowing) account summary of the mining account: amounts as decimal strings and the
 * daily interest rate as a fraction (0.0005 is 0.05% a day).
 */
public class MarginAccountEntity implements Serializable {
    public String totalAmount;
    public String deposit;
    public String redeemInProgress;
    public String borrowedAmount;
    public String availableAmount;
    public String dailyInterestRate;
    public String interest;
}
