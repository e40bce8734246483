/*
 * Binds a LinearLayoutCompat root to two LinearLayoutCompat containers, a TextView and a
 * MaterialButton. bind resolves all four by id in field order and throws a NullPointerException
 * naming the first one it cannot find; getRoot returns the cast root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_bsc_choose_assets_sell_layout that SellBalanceAssetClickListener reaches.
 */
public final class FragmentBscChooseAssetsSellLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llBalance;

  @NonNull
  public final LinearLayoutCompat llEmptyBalance;

  @NonNull
  public final TextView tvAvailableAccount;

  /**
   * The view found under tv_deposit_usd is assigned to a MaterialButton, so it must be one or a
   * subclass; a plain TextView there would fail the assignment with a ClassCastException.
   */
  @NonNull
  public final MaterialButton tvDepositUsd;

  public FragmentBscChooseAssetsSellLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llBalance, @NonNull LinearLayoutCompat llEmptyBalance,
      @NonNull TextView tvAvailableAccount, @NonNull MaterialButton tvDepositUsd) {
    this.rootView = rootView;
    this.llBalance = llBalance;
    this.llEmptyBalance = llEmptyBalance;
    this.tvAvailableAccount = tvAvailableAccount;
    this.tvDepositUsd = tvDepositUsd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBscChooseAssetsSellLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ll_balance;
      LinearLayoutCompat llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_empty_balance;
      LinearLayoutCompat llEmptyBalance = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyBalance == null) {
        break missingId;
      }

      id = R.id.tv_available_account;
      TextView tvAvailableAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAccount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_usd;
      MaterialButton tvDepositUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositUsd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FragmentBscChooseAssetsSellLayoutBinding((LinearLayoutCompat) rootView, llBalance,
          llEmptyBalance, tvAvailableAccount, tvDepositUsd);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.ll_empty_balance if only that view is absent, and getResourceName renders it as a
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
