/*
 * Binds a LinearLayout root to four required TextViews under tv_add_balance_cancel,
 * tv_quick_buy_coin, tv_recharge and tv_transfer. bind resolves them by id in that order and
 * either returns a binding with all four or throws a NullPointerException naming the first id it
 * could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_cash_in_dialog that DialogCashInFragment reaches.
 */
public final class FragmentCashInDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddBalanceCancel;

  @NonNull
  public final TextView tvQuickBuyCoin;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTransfer;

  /**
   * The constructor takes the views as given; bind is what checks each one was found.
   */
  public FragmentCashInDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddBalanceCancel, @NonNull TextView tvQuickBuyCoin,
      @NonNull TextView tvRecharge, @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.tvAddBalanceCancel = tvAddBalanceCancel;
    this.tvQuickBuyCoin = tvQuickBuyCoin;
    this.tvRecharge = tvRecharge;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashInDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_add_balance_cancel;
      TextView tvAddBalanceCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBalanceCancel == null) {
        break missingId;
      }

      id = R.id.tv_quick_buy_coin;
      TextView tvQuickBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickBuyCoin == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCashInDialogBinding((LinearLayout) rootView, tvAddBalanceCancel,
          tvQuickBuyCoin, tvRecharge, tvTransfer);
    }
    // Reached only after a break; id is the value set just before the failing lookup, for example
    // R.id.tv_recharge when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
