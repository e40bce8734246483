/*
 * Wraps a layout whose LinearLayout root holds a tab layout, a ViewPager2 and nine text views.
 * inflate builds the layout from its resource, adds it to the parent only on request, and then
 * hands the new root to bind. bind looks every id up below that root in a fixed order and either
 * builds the object or throws at the first id with no view. The constructor keeps just the
 * references it receives.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of balance_options_fragment that UiActionTask reaches.
 */
public final class BalanceOptionsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableFiat;

  @NonNull
  public final TextView tvAvailableUnit;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvEquityFiat;

  @NonNull
  public final TextView tvEquityUnit;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlTitle;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final ViewPager2 viewPager;

  public BalanceOptionsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAvailable,
      @NonNull TextView tvAvailableFiat, @NonNull TextView tvAvailableUnit,
      @NonNull TextView tvEquity, @NonNull TextView tvEquityFiat, @NonNull TextView tvEquityUnit,
      @NonNull TextView tvPnl, @NonNull TextView tvPnlTitle, @NonNull TextView tvTrade,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvAvailable = tvAvailable;
    this.tvAvailableFiat = tvAvailableFiat;
    this.tvAvailableUnit = tvAvailableUnit;
    this.tvEquity = tvEquity;
    this.tvEquityFiat = tvEquityFiat;
    this.tvEquityUnit = tvEquityUnit;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvTrade = tvTrade;
    this.viewPager = viewPager;
  }

  /**
   * The covariant return gives callers the LinearLayout type; it is the very root that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive the root's layout params from
    // the parent without adding it; the add happens explicitly below.
    View root = inflater.inflate(R.layout.balance_options_fragment, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception leaves the new root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static BalanceOptionsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break skips the return and reaches the throw; the label and the later String may share the
    // name missingId because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available_fiat;
      TextView tvAvailableFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFiat == null) {
        break missingId;
      }

      id = R.id.tv_available_unit;
      TextView tvAvailableUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUnit == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_equity_fiat;
      TextView tvEquityFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityFiat == null) {
        break missingId;
      }

      id = R.id.tv_equity_unit;
      TextView tvEquityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityUnit == null) {
        break missingId;
      }

      // tv_pnl and tv_pnl_title are also looked up by BalanceItemRalvoVoHeaderBinding; each lookup
      // searches only below the root passed in, so which view is found depends only on the tree
      // under that root.
      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_title;
      TextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      // The generic result is cast to ViewPager2 on assignment; a different view class under
      // view_pager throws ClassCastException rather than the missing-view exception.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceOptionsFragmentBinding((LinearLayout) rootView, tabLayout, tvAvailable,
          tvAvailableFiat, tvAvailableUnit, tvEquity, tvEquityFiat, tvEquityUnit, tvPnl,
          tvPnlTitle, tvTrade, viewPager);
    }
    // Example: if tv_equity_unit is missing, tv_pnl and every later id are never looked up, and
    // the message names tv_equity_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
