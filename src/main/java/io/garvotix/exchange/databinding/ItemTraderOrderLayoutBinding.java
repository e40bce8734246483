/*
 * Keeps typed references to the eight views of one open-order row so they can be filled without
 * repeated searches. inflate creates the row without attaching it unless asked, then delegates to
 * bind. bind resolves each required view in turn and either returns a fully populated instance or
 * throws, naming the first id that was absent. tvLastPriceTitle is required exactly like the value
 * views, so a layout without it cannot be bound at all.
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
 * Views of item_trader_order_layout that TraderOrderAdapter reaches.
 */
public final class ItemTraderOrderLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view a caller adds to a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLastPriceTitle;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnrealizedPnl;

  /**
   * Public and unchecked. Only bind guarantees that none of these arguments is null.
   */
  public ItemTraderOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgPrice,
      @NonNull TextView tvLastPrice, @NonNull TextView tvLastPriceTitle,
      @NonNull TextView tvLeverage, @NonNull TextView tvStartTime, @NonNull TextView tvSymbol,
      @NonNull TextView tvType, @NonNull TextView tvUnrealizedPnl) {
    this.rootView = rootView;
    this.tvAvgPrice = tvAvgPrice;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceTitle = tvLastPriceTitle;
    this.tvLeverage = tvLeverage;
    this.tvStartTime = tvStartTime;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
    this.tvUnrealizedPnl = tvUnrealizedPnl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. parent only supplies the LayoutParams type for it.
    View root = inflater.inflate(R.layout.item_trader_order_layout, parent, false);
    // Requires a non-null parent when true. Otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderOrderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_avg_price;
      // A view found under this id but of another class makes the assignment throw
      // ClassCastException, not the missing-view exception.
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      // Checked after tv_last_price. If both are missing, the message names tv_last_price.
      id = R.id.tv_last_price_title;
      TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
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

      id = R.id.tv_unrealized_pnl;
      TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTraderOrderLayoutBinding((LinearLayout) rootView, tvAvgPrice, tvLastPrice,
          tvLastPriceTitle, tvLeverage, tvStartTime, tvSymbol, tvType, tvUnrealizedPnl);
    }
    // Only a break reaches this point, with id still set to the lookup that failed.
    // getResourceName yields a name such as package:id/tv_unrealized_pnl for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
