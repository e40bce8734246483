/*
 * An empty class whose int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail;

public final class FollowDetailHelper {

  public FollowDetailHelper(int i) {
    this();
  }

  private FollowDetailHelper() {}
}
