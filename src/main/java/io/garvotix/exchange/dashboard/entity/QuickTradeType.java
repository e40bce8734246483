/*
 * Lists the four quick trade kinds: buy, swap, convert and earn.
 */
package io.garvotix.exchange.dashboard.entity;

public enum QuickTradeType {
    BUY,
    SWAP,
    CONVERT,
    EARN
}
