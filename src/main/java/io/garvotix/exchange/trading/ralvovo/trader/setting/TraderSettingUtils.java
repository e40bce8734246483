/*
 * An empty class whose int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting;

public final class TraderSettingUtils {

  public TraderSettingUtils(int i) {
    this();
  }

  private TraderSettingUtils() {}
}
