/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow;

public final class MyFollowFactory {

  public MyFollowFactory(int i) {
    this();
  }

  private MyFollowFactory() {}
}
