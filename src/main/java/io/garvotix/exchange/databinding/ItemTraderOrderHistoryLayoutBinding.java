/*
 * Holds direct references to the views of one order-history row, so code that fills the row never
 * searches the view tree again. inflate builds the row from its layout and passes the root to
 * bind. bind looks up nine child views in a fixed order and either wraps them, together with the
 * root, in a new instance or throws an exception naming the first id it could not find. After
 * construction an instance never changes: every field is final and set once.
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
 * Views of item_trader_order_history_layout that TraderOrderHistoryAdapter reaches.
 */
public final class ItemTraderOrderHistoryLayoutBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPositionId;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  public ItemTraderOrderHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAvgPrice, @NonNull TextView tvClosePrice, @NonNull TextView tvEndTime,
      @NonNull TextView tvLeverage, @NonNull TextView tvPnl, @NonNull TextView tvPositionId,
      @NonNull TextView tvStartTime, @NonNull TextView tvSymbol, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAvgPrice = tvAvgPrice;
    this.tvClosePrice = tvClosePrice;
    this.tvEndTime = tvEndTime;
    this.tvLeverage = tvLeverage;
    this.tvPnl = tvPnl;
    this.tvPositionId = tvPositionId;
    this.tvStartTime = tvStartTime;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderOrderHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets the inflater build LayoutParams for
    // the root that match the parent's type. With a null parent, the root's layout_ attributes are
    // not applied.
    View root = inflater.inflate(R.layout.item_trader_order_history_layout, parent, false);
    // Attaching is a separate, explicit step. With attachToParent true, parent must be non-null,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderOrderHistoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_avg_price;
      // If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException rather than taking the missing branch.
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If tv_close_price and tv_pnl are both absent, the block
      // stops here and the message names tv_close_price.
      id = R.id.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_position_id;
      TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionId == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTraderOrderHistoryLayoutBinding((LinearLayout) rootView, tvAvgPrice,
          tvClosePrice, tvEndTime, tvLeverage, tvPnl, tvPositionId, tvStartTime, tvSymbol, tvType);
    }
    // Reached only through a break. getResourceName turns the failed id into a name of the form
    // package:id/tv_end_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
