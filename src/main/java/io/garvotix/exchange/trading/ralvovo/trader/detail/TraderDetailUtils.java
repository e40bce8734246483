/*
 * An empty class whose int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail;

public final class TraderDetailUtils {

  public TraderDetailUtils(int i) {
    this();
  }

  private TraderDetailUtils() {}
}
