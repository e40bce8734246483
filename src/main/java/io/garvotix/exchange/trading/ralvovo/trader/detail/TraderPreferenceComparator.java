/*
 * Orders preferences by percent, passing the two arguments to compareNullable in swapped order,
 * which reverses whatever order that method gives. Null percents are handled by compareNullable.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail;

import app.util.ComparableUtil;
import io.garvotix.exchange.trading.ralvovo.entity.TraderPreferenceEntity;

import java.util.Comparator;

public final class TraderPreferenceComparator implements Comparator<TraderPreferenceEntity> {

  @Override
  public int compare(TraderPreferenceEntity thiz, TraderPreferenceEntity that) {
    return ComparableUtil.compareNullable(that.getPercent(), thiz.getPercent());
  }
}
