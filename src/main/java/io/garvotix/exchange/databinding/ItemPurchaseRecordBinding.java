/*
 * Wraps one inflated item_purchase_record tree with final references to its root LinearLayout and
 * three TextViews. Either inflate overload builds the tree and passes it to bind, and bind is the
 * only place that calls the private constructor. bind builds the binding only when all three views
 * are found by id. Otherwise it throws a NullPointerException naming the first missing one.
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
 * Point card purchase history, paged.
 */
public final class ItemPurchaseRecordBinding implements ViewBinding {
  /**
   * Kept private, unlike the text fields, so outside code reaches the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvPoints;

  public final TextView tvPrice;

  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind after all three lookups succeeded.
   */
  private ItemPurchaseRecordBinding(LinearLayout rootView, TextView tvPoints, TextView tvPrice, TextView tvTime) {
    this.rootView = rootView;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPurchaseRecordBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no layout params to apply to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ItemPurchaseRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ItemPurchaseRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPurchaseRecordBinding((LinearLayout) rootView, tvPoints, tvPrice, tvTime);
    }
    // Example: tv_points resolves but tv_price does not, so id is R.id.tv_price and the message
    // ends with a name shaped like package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
