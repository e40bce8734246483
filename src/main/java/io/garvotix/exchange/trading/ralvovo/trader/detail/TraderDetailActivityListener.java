/*
 * Keeps a final reference to the TraderDetailActivity passed at construction and declares nothing
 * else.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail;

public final class TraderDetailActivityListener {

  public final TraderDetailActivity activity;

  public TraderDetailActivityListener(TraderDetailActivity activity) {
    this.activity = activity;
  }
}
