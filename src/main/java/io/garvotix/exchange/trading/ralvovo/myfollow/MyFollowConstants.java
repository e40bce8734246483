/*
 * An empty class whose int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow;

public final class MyFollowConstants {

  public MyFollowConstants(int i) {
    this();
  }

  private MyFollowConstants() {}
}
