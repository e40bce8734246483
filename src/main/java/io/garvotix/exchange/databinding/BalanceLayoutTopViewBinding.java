/*
 * Collects nine views below a LinearLayout root: two check boxes, a progress bar and six text
 * views, each kept in a public final field. bind looks the ids up in the order written, and the
 * first one that finds no view ends the search at a single throw. Otherwise all nine references
 * and the cast root go to the constructor, which stores them unchanged. getRoot returns that same
 * root with its LinearLayout type.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of balance_layout_top_view that BalanceFragment reaches.
 */
public final class BalanceLayoutTopViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The lookup assigns to AppCompatCheckBox, so the view under cb_hide_coin must be that class or
   * a subclass; a plain CheckBox there fails with ClassCastException, while cbUsdtBtc accepts any
   * CheckBox.
   */
  @NonNull
  public final AppCompatCheckBox cbHideCoin;

  @NonNull
  public final CheckBox cbUsdtBtc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBalanceCount;

  @NonNull
  public final TextView tvBalanceCountCny;

  @NonNull
  public final TextView tvCapitalTransfer;

  @NonNull
  public final TextView tvCoinDeposit;

  @NonNull
  public final TextView tvCoinWithdraw;

  /**
   * Holds the view found under the id tv_small_exchange, not under an id matching the field name;
   * trace it in the layout by that id.
   */
  @NonNull
  public final AppCompatTextView tvDalnoZa;

  public BalanceLayoutTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbHideCoin, @NonNull CheckBox cbUsdtBtc,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBalanceCount,
      @NonNull TextView tvBalanceCountCny, @NonNull TextView tvCapitalTransfer,
      @NonNull TextView tvCoinDeposit, @NonNull TextView tvCoinWithdraw,
      @NonNull AppCompatTextView tvDalnoZa) {
    this.rootView = rootView;
    this.cbHideCoin = cbHideCoin;
    this.cbUsdtBtc = cbUsdtBtc;
    this.progressBar = progressBar;
    this.tvBalanceCount = tvBalanceCount;
    this.tvBalanceCountCny = tvBalanceCountCny;
    this.tvCapitalTransfer = tvCapitalTransfer;
    this.tvCoinDeposit = tvCoinDeposit;
    this.tvCoinWithdraw = tvCoinWithdraw;
    this.tvDalnoZa = tvDalnoZa;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers reach LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceLayoutTopViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each break jumps past the return to the throw; Java keeps labels apart from variables, so
    // the String named missingId below does not clash with this label.
    missingId: {
      id = R.id.cb_hide_coin;
      AppCompatCheckBox cbHideCoin = ViewBindings.findChildViewById(rootView, id);
      if (cbHideCoin == null) {
        break missingId;
      }

      id = R.id.cb_usdt_btc;
      CheckBox cbUsdtBtc = ViewBindings.findChildViewById(rootView, id);
      if (cbUsdtBtc == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_balance_count;
      TextView tvBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCount == null) {
        break missingId;
      }

      id = R.id.tv_balance_count_cny;
      TextView tvBalanceCountCny = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCountCny == null) {
        break missingId;
      }

      id = R.id.tv_capital_transfer;
      TextView tvCapitalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalTransfer == null) {
        break missingId;
      }

      id = R.id.tv_coin_deposit;
      TextView tvCoinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_coin_withdraw;
      TextView tvCoinWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_small_exchange;
      // This view is typed AppCompatTextView, so a plain TextView under tv_small_exchange fails
      // the assignment with ClassCastException.
      AppCompatTextView tvDalnoZa = ViewBindings.findChildViewById(rootView, id);
      if (tvDalnoZa == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceLayoutTopViewBinding((LinearLayout) rootView, cbHideCoin, cbUsdtBtc,
          progressBar, tvBalanceCount, tvBalanceCountCny, tvCapitalTransfer, tvCoinDeposit,
          tvCoinWithdraw, tvDalnoZa);
    }
    // Example: if only tv_coin_deposit is absent, the six earlier lookups succeed, the two later
    // ones never run, id still holds tv_coin_deposit, and the message ends with that entry in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
