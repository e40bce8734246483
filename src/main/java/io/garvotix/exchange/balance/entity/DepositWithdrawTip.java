package io.garvotix.exchange.balance.entity;

/**
 * A notice that deposits or withdrawals of an asset on one chain are suspended.
 */
public class DepositWithdrawTip {
    public String assetCode;
    public String blockChain;
    public String tip;
    public String expectAvailableTime;
}
