/*
 * A class with no members; the public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.draw.cash;

public final class CashDrawUtils {

  public CashDrawUtils(int i) {
    this();
  }

  private CashDrawUtils() {}
}
