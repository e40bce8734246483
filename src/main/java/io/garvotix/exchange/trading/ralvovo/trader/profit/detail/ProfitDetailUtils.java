/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit.detail;

public final class ProfitDetailUtils {

  public ProfitDetailUtils(int i) {
    this();
  }

  private ProfitDetailUtils() {}
}
