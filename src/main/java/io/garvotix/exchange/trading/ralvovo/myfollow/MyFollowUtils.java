/*
 * An empty class whose int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow;

public final class MyFollowUtils {

  public MyFollowUtils(int i) {
    this();
  }

  private MyFollowUtils() {}

}
