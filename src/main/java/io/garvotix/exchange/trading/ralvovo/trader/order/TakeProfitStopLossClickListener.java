/*
 * Stores the TraderTakeProfitStopLossDetailDialog it is built with in a final field and declares
 * nothing else.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order;

public final class TakeProfitStopLossClickListener {

  public final TraderTakeProfitStopLossDetailDialog dialog;

  public TakeProfitStopLossClickListener(TraderTakeProfitStopLossDetailDialog dialog) {
    this.dialog = dialog;
  }
}
