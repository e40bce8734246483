/*
 * Wraps one inflated item_p2p_layout tree, keeping final references to its root LinearLayout and
 * nine children. These are an ImageFilterView, a nested LinearLayout, a MaterialButton and six
 * TextViews. inflate builds the tree and passes it on to bind. bind finds the children by id in
 * declaration order and constructs the binding only when all nine are present. The first absent id
 * ends the lookups with a NullPointerException that names it.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of item_p2p_layout that P2pAdvAdapter reaches.
 */
public final class ItemP2pLayoutBinding implements ViewBinding {
  /**
   * The view that was handed to bind; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities, so the view under ifv_online must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageFilterView ifvOnline;

  /**
   * Only this container is checked for presence; whatever children it has or gets at runtime are
   * not bound or verified here.
   */
  @NonNull
  public final LinearLayout layoutPaymentMethodSupport;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderLimit;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTransactionRate;

  /**
   * Six TextView parameters differ only in position, so reordering them in the call from bind
   * compiles without error but shows each value in the wrong field.
   */
  public ItemP2pLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ifvOnline,
      @NonNull LinearLayout layoutPaymentMethodSupport, @NonNull MaterialButton mbtConfirm,
      @NonNull TextView tvName, @NonNull TextView tvOrderLimit, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderTotal, @NonNull TextView tvPrice,
      @NonNull TextView tvTransactionRate) {
    this.rootView = rootView;
    this.ifvOnline = ifvOnline;
    this.layoutPaymentMethodSupport = layoutPaymentMethodSupport;
    this.mbtConfirm = mbtConfirm;
    this.tvName = tvName;
    this.tvOrderLimit = tvOrderLimit;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTotal = tvOrderTotal;
    this.tvPrice = tvPrice;
    this.tvTransactionRate = tvTransactionRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater applies parent's layout params but does not attach the root; the
    // addView below attaches it instead and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_p2p_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookup order matters only for reporting: when several views are absent, the earliest one
      // in this sequence is the one named.
      id = R.id.ifv_online;
      // The generic lookup returns the type this assignment expects, so a view with this id of
      // another class fails with a ClassCastException rather than reaching the null check.
      ImageFilterView ifvOnline = ViewBindings.findChildViewById(rootView, id);
      if (ifvOnline == null) {
        break missingId;
      }

      id = R.id.layout_payment_method_support;
      LinearLayout layoutPaymentMethodSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethodSupport == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_limit;
      TextView tvOrderLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLimit == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_transaction_rate;
      TextView tvTransactionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionRate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemP2pLayoutBinding((LinearLayout) rootView, ifvOnline,
          layoutPaymentMethodSupport, mbtConfirm, tvName, tvOrderLimit, tvOrderNum, tvOrderTotal,
          tvPrice, tvTransactionRate);
    }
    // Example: ifv_online through mbt_confirm resolve but tv_name does not, so id is R.id.tv_name
    // and the message ends with a resource name shaped like package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
