package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ViewCpTraderButtonsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView mineFollowText;

  public final TextView minePosText;

  public final TextView profitText;

  public final TextView startTradingText;

  public ViewCpTraderButtonsBinding(LinearLayout rootView,
      TextView mineFollowText, TextView minePosText, TextView profitText,
      TextView startTradingText) {
    this.rootView = rootView;
    this.mineFollowText = mineFollowText;
    this.minePosText = minePosText;
    this.profitText = profitText;
    this.startTradingText = startTradingText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * All four text views are required. When several are missing, only the first in check order is
   * reported. With tv_mine_pos and tv_profit both absent, the message names tv_mine_pos.
   */
  public static ViewCpTraderButtonsBinding bind(View rootView) {
    // A missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.ViewIds.tv_mine_follow;
      TextView mineFollowText = ViewBindings.findChildViewById(rootView, id);
      if (mineFollowText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mine_pos;
      TextView minePosText = ViewBindings.findChildViewById(rootView, id);
      if (minePosText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_profit;
      TextView profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_start_trading;
      TextView startTradingText = ViewBindings.findChildViewById(rootView, id);
      if (startTradingText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a missing child is reported before a wrong root
      // type.
      return new ViewCpTraderButtonsBinding((LinearLayout) rootView, mineFollowText, minePosText,
          profitText, startTradingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
