package io.garvotix.exchange.balance.entity;

/**
 * Amounts of the platform token that can move between its locked and tradable balances, with
 * the fee rate of each direction.
 */
public class Transferrable {
    public double preAllocatedTransferrable;
    public double privatePlatformTokenTransferrable;
    public double locked2tradableFee;
    public double tradable2lockedFee;
}
