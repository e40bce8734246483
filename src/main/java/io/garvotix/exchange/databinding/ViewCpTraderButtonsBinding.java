/*
 * Binds an inflated tree whose LinearLayout root holds four TextViews: tv_mine_follow,
 * tv_mine_pos, tv_profit and tv_start_trading. bind is the only factory. It looks them up in that
 * order and throws a NullPointerException naming the first missing id; otherwise it builds the
 * binding with the root cast to LinearLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ViewCpTraderButtonsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvMineFollow;

  public final TextView tvMinePos;

  public final TextView tvProfit;

  public final TextView tvStartTrading;

  public ViewCpTraderButtonsBinding(LinearLayout rootView,
      TextView tvMineFollow, TextView tvMinePos, TextView tvProfit,
      TextView tvStartTrading) {
    this.rootView = rootView;
    this.tvMineFollow = tvMineFollow;
    this.tvMinePos = tvMinePos;
    this.tvProfit = tvProfit;
    this.tvStartTrading = tvStartTrading;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewCpTraderButtonsBinding bind(View rootView) {
    // A missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      // Order matters for the message: with tv_mine_follow and tv_mine_pos present but tv_profit
      // absent, id stays R.id.tv_profit and tv_start_trading is not looked up.
      id = R.id.tv_mine_follow;
      TextView tvMineFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvMineFollow == null) {
        break missingId;
      }

      id = R.id.tv_mine_pos;
      TextView tvMinePos = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePos == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_start_trading;
      TextView tvStartTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTrading == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ViewCpTraderButtonsBinding((LinearLayout) rootView, tvMineFollow, tvMinePos,
          tvProfit, tvStartTrading);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
