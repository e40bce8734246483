/*
 * Lists the two conversion directions: quote buy and quote sell.
 */
package io.garvotix.exchange.dashboard.entity;

public enum ConvertType {
    QuoteBuy,
    QuoteSell
}
