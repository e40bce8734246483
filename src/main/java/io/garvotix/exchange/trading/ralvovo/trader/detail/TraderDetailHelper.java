/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail;

public final class TraderDetailHelper {

  public TraderDetailHelper(int i) {
    this();
  }

  private TraderDetailHelper() {}
}
