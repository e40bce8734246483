/*
 * Binds seven TextViews of fragment_future_setting_stop_profit_loss_dialog under a LinearLayout
 * root. The single inflate method always inflates without a parent and hands the new root straight
 * to bind. bind looks up each text view by id in a fixed order. It returns a binding holding all
 * seven with the root, or throws at the first one that is missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_future_setting_stop_profit_loss_dialog that DialogFutureStopProfitLossSettingFragment reaches.
 */
public final class FragmentFutureSettingStopProfitLossDialogBinding implements ViewBinding {
  /**
   * This is the root bind received, cast to LinearLayout. No copy is made.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLastPriceTitle;

  @NonNull
  public final TextView tvLongTab;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvMarkPriceTitle;

  @NonNull
  public final TextView tvShortTab;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Stores each view as given with no checks. Only bind guarantees that none of them is null.
   */
  public FragmentFutureSettingStopProfitLossDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLastPrice, @NonNull TextView tvLastPriceTitle,
      @NonNull TextView tvLongTab, @NonNull TextView tvMarkPrice,
      @NonNull TextView tvMarkPriceTitle, @NonNull TextView tvShortTab, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceTitle = tvLastPriceTitle;
    this.tvLongTab = tvLongTab;
    this.tvMarkPrice = tvMarkPrice;
    this.tvMarkPriceTitle = tvMarkPriceTitle;
    this.tvShortTab = tvShortTab;
    this.tvSymbol = tvSymbol;
  }

  /**
   * Returns the same root on every call. Callers that used inflate must add this view to a
   * container themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent or attach flag is accepted here, unlike the three-argument form in the other
   * bindings.
   */
  @NonNull
  public static FragmentFutureSettingStopProfitLossDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into layout
    // params, and the view is attached nowhere.
    return bind(inflater.inflate(R.layout.fragment_future_setting_stop_profit_loss_dialog, null, false));
  }

  /**
   * All seven lookups are TextView, so the declared type catches a mismatched view only when the
   * view under an id is not a TextView.
   */
  @NonNull
  public static FragmentFutureSettingStopProfitLossDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // tv_last_price is checked first, so it is the name reported when it and any later view are
      // both missing.
      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price_title;
      TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_tab;
      TextView tvLongTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTab == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_mark_price_title;
      TextView tvMarkPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_short_tab;
      TextView tvShortTab = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTab == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all seven text views were found.
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFutureSettingStopProfitLossDialogBinding((LinearLayout) rootView,
          tvLastPrice, tvLastPriceTitle, tvLongTab, tvMarkPrice, tvMarkPriceTitle, tvShortTab,
          tvSymbol);
    }
    // Reached only by a break. id still holds the value set just before the failed check, and
    // getResourceName expands it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives a NullPointerException, never a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
