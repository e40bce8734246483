/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order;

public final class TraderOrderHelper {

  public TraderOrderHelper(int i) {
    this();
  }

  private TraderOrderHelper() {}
}
