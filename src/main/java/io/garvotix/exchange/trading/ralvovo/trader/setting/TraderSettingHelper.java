/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting;

public final class TraderSettingHelper {

  public TraderSettingHelper(int i) {
    this();
  }

  private TraderSettingHelper() {}
}
