package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_futures_balance_change_layout that FuturesFinancialHistoryListAdapter reaches; only the root is bound.
 */
public final class ItemFuturesBalanceChangeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemFuturesBalanceChangeLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuturesBalanceChangeLayoutBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new ItemFuturesBalanceChangeLayoutBinding((LinearLayout) rootView);
  }
}
