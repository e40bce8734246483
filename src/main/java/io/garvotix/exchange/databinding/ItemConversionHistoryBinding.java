/*
 * Holds the views of the item_conversion_history layout: a LinearLayout root, two inner
 * LinearLayout rows, and text views for from, to, price, status and time. Either inflate overload
 * leads to bind, which resolves the seven children in order and throws a NullPointerException
 * naming the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Conversion history: asset and time filters over the paged conversions.
 */
public final class ItemConversionHistoryBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so the root is reachable only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout topRow;

  public final TextView tvFrom;

  public final TextView tvTo;

  public final LinearLayout bottomRow;

  public final TextView tvPrice;

  public final TextView tvStatus;

  public final TextView tvTime;

  /**
   * Private, so bind is the only way to build an instance, and each instance has passed all seven
   * lookups.
   */
  private ItemConversionHistoryBinding(LinearLayout rootView, LinearLayout topRow, TextView tvFrom, TextView tvTo, LinearLayout bottomRow, TextView tvPrice, TextView tvStatus, TextView tvTime) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
    this.bottomRow = bottomRow;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and false, the root's layout_ attributes are not turned into LayoutParams,
   * so sizing falls to the defaults of whatever container it is later added to.
   */
  public static ItemConversionHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemConversionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not parent; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_conversion_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ItemConversionHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the NullPointerException below, when the root is not a
      // LinearLayout.
      return new ItemConversionHistoryBinding((LinearLayout) rootView, topRow, tvFrom, tvTo, bottomRow, tvPrice, tvStatus, tvTime);
    }
    // Example: with top_row and tv_time both missing, the first step breaks, so the message names
    // top_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
