/*
 * Creates a DialogAdjustBalanceFragment whose arguments hold "traderId" only when the id is
 * non-null, so a null id leaves the key absent. The int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ralvovo.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class AdjustBalanceDialogFactory {

  public AdjustBalanceDialogFactory(int i) {
    this();
  }

  public static DialogAdjustBalanceFragment newInstance(@Nullable String traderId) {
    Bundle arguments = new Bundle();
    if (traderId != null) {
      arguments.putString("traderId", traderId);
    }
    DialogAdjustBalanceFragment fragment = new DialogAdjustBalanceFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  private AdjustBalanceDialogFactory() {}
}
