/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.trader.fans;

public final class TraderFansUtils {

  public TraderFansUtils(int i) {
    this();
  }

  private TraderFansUtils() {}
}
