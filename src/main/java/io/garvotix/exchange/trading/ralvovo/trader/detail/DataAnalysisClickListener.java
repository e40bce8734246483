/*
 * An ActionClickListener that keeps a final reference to the DataAnalysisFragment given at
 * construction and declares no methods itself.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail;

import app.chart.gesture.ActionClickListener;

public final class DataAnalysisClickListener implements ActionClickListener {

  public final DataAnalysisFragment fragment;

  public DataAnalysisClickListener(DataAnalysisFragment fragment) {
    this.fragment = fragment;
  }
}
