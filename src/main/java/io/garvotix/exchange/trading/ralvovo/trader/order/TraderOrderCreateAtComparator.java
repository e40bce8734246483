/*
 * Orders contracts by getCreateAt, passing the two arguments to compareNullable in swapped order,
 * so the result is the reverse of that method's order.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order;

import app.util.ComparableUtil;
import io.garvotix.exchange.trading.ui.entity.Contracts;

import java.util.Comparator;

public final class TraderOrderCreateAtComparator implements Comparator<Contracts> {
  @Override
  public int compare(Contracts thiz, Contracts that) {
    return ComparableUtil.compareNullable(that.getCreateAt(), thiz.getCreateAt());
  }
}
