/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail;

public final class FollowDetailUtils {

  public FollowDetailUtils(int i) {
    this();
  }

  private FollowDetailUtils() {}
}
