/*
 * Binds the activity_mine_trader_order layout, a LinearLayout root holding a tab strip, a toolbar,
 * three text views and a ViewPager2, to typed final fields. inflate inflates the layout with no
 * parent and passes the root to bind. bind finds the six children by id in a fixed order and only
 * then casts the root and calls the constructor. The tab strip and pager are separate fields and
 * nothing here links them, so any pairing of tabs to pages is left to the caller.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_mine_trader_order that MineTraderOrderActivity reaches.
 */
public final class ActivityMineTraderOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvMarginBalance;

  @NonNull
  public final TextView tvMarginBalanceTitle;

  @NonNull
  public final TextView tvTotalProfitAndLoss;

  @NonNull
  public final ViewPager2 viewPage2;

  public ActivityMineTraderOrderBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull Toolbar toolBar, @NonNull TextView tvMarginBalance,
      @NonNull TextView tvMarginBalanceTitle, @NonNull TextView tvTotalProfitAndLoss,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.tvMarginBalance = tvMarginBalance;
    this.tvMarginBalanceTitle = tvMarginBalanceTitle;
    this.tvTotalProfitAndLoss = tvTotalProfitAndLoss;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTraderOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams and attaching
    // the returned root is left to the caller.
    return bind(inflater.inflate(R.layout.activity_mine_trader_order, null, false));
  }

  @NonNull
  public static ActivityMineTraderOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Order matters only for reporting: if tabs and tv_margin_balance are both absent, id is
      // R.id.tabs when the block exits, so only tabs is named.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The lookup uses the id tool_bar, so a layout that names this view toolbar instead fails
      // here.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance;
      TextView tvMarginBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginBalance == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance_title;
      TextView tvMarginBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_and_loss;
      TextView tvTotalProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitAndLoss == null) {
        break missingId;
      }

      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMineTraderOrderBinding((LinearLayout) rootView, tabs, toolBar,
          tvMarginBalance, tvMarginBalanceTitle, tvTotalProfitAndLoss, viewPage2);
    }
    // Runs only after a break, when id holds the first unresolved view's id; the message then
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
