/*
 * Builds a DialogFutureStopProfitLossFragment whose arguments hold the serialized contract and the
 * follow-order flag. The trader id is added only when it is non-null, so a null id leaves that key
 * absent.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

import io.garvotix.exchange.trading.ui.entity.Contracts;

public final class DialogFutureStopProfitLossFactory {
  public DialogFutureStopProfitLossFactory(int marker) {
    this();
  }

  private DialogFutureStopProfitLossFactory() {
  }

  public static DialogFutureStopProfitLossFragment newInstance(Contracts contract, boolean isFollowOrder, String traderId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("contract", contract);
    bundle.putBoolean("isFollowOrder", isFollowOrder);
    if (traderId != null) {
      bundle.putString("traderId", traderId);
    }
    DialogFutureStopProfitLossFragment fragment = new DialogFutureStopProfitLossFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
}
