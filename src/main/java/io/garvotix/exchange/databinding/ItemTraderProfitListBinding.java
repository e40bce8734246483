/*
 * Binds the three text views of one profit-list row, found in a fixed order by bind after inflate
 * has built the root without attaching it unless asked. bind fails with an exception naming the
 * first absent id, so an instance always has all three views.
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

import com.ascendex.exchange.R;

/**
 * Views of item_trader_profit_list that TraderProfitListAdapter reaches.
 */
public final class ItemTraderProfitListBinding implements ViewBinding {
  /**
   * The row root, returned as is by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvTime;

  /**
   * Public and unchecked. Non-null fields are guaranteed only through bind.
   */
  public ItemTraderProfitListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvProfit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvProfit = tvProfit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderProfitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets parent-typed LayoutParams but stays
    // detached.
    View root = inflater.inflate(R.layout.item_trader_profit_list, parent, false);
    // A null parent combined with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderProfitListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      // If tv_name is absent, this lookup never runs and the message names tv_name, even when
      // tv_profit is missing too.
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTraderProfitListBinding((LinearLayout) rootView, tvName, tvProfit, tvTime);
    }
    // getResourceName expands the failed id to a form like package:id/tv_time for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
