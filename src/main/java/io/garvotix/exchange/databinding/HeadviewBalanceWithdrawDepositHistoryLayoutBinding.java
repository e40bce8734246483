package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of headview_balance_withdraw_deposit_history_layout; only the root is bound.
 */
public final class HeadviewBalanceWithdrawDepositHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public HeadviewBalanceWithdrawDepositHistoryLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewBalanceWithdrawDepositHistoryLayoutBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new HeadviewBalanceWithdrawDepositHistoryLayoutBinding((LinearLayout) rootView);
  }
}
