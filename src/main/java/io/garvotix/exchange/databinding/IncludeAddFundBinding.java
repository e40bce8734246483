/*
 * Binds an existing include_add_fund view: bind finds its two TextViews by id, first
 * tv_add_credit_card and then tv_deposi_external_wallet, and wraps them with the LinearLayout
 * root; with no inflate here, the caller supplies the view.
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
 * Views of include_add_fund.
 */
public final class IncludeAddFundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddCreditCard;

  @NonNull
  public final TextView tvDeposiExternalWallet;

  /**
   * Stores the three views as given without checking them.
   */
  public IncludeAddFundBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddCreditCard,
      @NonNull TextView tvDeposiExternalWallet) {
    this.rootView = rootView;
    this.tvAddCreditCard = tvAddCreditCard;
    this.tvDeposiExternalWallet = tvDeposiExternalWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddFundBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // If both text views are absent, the break at the first lookup fires, so the exception names
    // tv_add_credit_card and not the second id.
    missingId: {
      id = R.id.tv_add_credit_card;
      TextView tvAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_deposi_external_wallet;
      TextView tvDeposiExternalWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposiExternalWallet == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new IncludeAddFundBinding((LinearLayout) rootView, tvAddCreditCard,
          tvDeposiExternalWallet);
    }
    // Reached only through a break; id still holds the id that failed, which getResourceName
    // expands into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
