/*
 * Orders margin requirements by their leverage value and leaves the comparison, including any null
 * leverages, to ComparableUtil.compareNullable.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import app.util.ComparableUtil;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.Comparator;

public final class LeverageComparator implements Comparator<ProductFutures.MarginRequirement> {
  @Override
  public int compare(ProductFutures.MarginRequirement o1, ProductFutures.MarginRequirement o2) {
    return ComparableUtil.compareNullable(o1.leverage(), o2.leverage());
  }
}
