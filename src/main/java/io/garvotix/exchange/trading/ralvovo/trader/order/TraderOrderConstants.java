/*
 * An empty class whose int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order;

public final class TraderOrderConstants {

  public TraderOrderConstants(int i) {
    this();
  }

  private TraderOrderConstants() {}
}
