/*
 * Keeps the LinearLayout root of item_futures_balance_change_layout and six TextViews as final
 * fields. The one-argument inflate forwards with no parent, and the three-argument form inflates
 * and optionally attaches; both return bind's result. bind checks the six ids in order and throws
 * naming the first one that is absent.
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

public final class ItemFuturesBalanceChangeLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTypeName;

  public final TextView tvTime;

  public final TextView tvAsset;

  public final TextView tvTotalValue;

  public final TextView tvFuturesTitle;

  public final TextView tvFuturesName;

  public ItemFuturesBalanceChangeLayoutBinding(LinearLayout rootView, TextView tvTypeName, TextView tvTime, TextView tvAsset, TextView tvTotalValue, TextView tvFuturesTitle, TextView tvFuturesName) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.tvTime = tvTime;
    this.tvAsset = tvAsset;
    this.tvTotalValue = tvTotalValue;
    this.tvFuturesTitle = tvFuturesTitle;
    this.tvFuturesName = tvFuturesName;
  }

  /**
   * Without a parent, the inflated root is left detached for the caller to place, and it gets no
   * parent-derived layout params.
   */
  public static ItemFuturesBalanceChangeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFuturesBalanceChangeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always false so that bind gets the row's own root. attachToParent only decides the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_futures_balance_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFuturesBalanceChangeLayoutBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks to the lines after this block, which turn the remembered id into a
    // readable resource name.
    missingId: {
      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }
      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }
      id = R.id.tv_futures_title;
      TextView tvFuturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesTitle == null) {
        break missingId;
      }
      id = R.id.tv_futures_name;
      TextView tvFuturesName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesName == null) {
        break missingId;
      }
      return new ItemFuturesBalanceChangeLayoutBinding((LinearLayout) rootView, tvTypeName, tvTime, tvAsset, tvTotalValue, tvFuturesTitle, tvFuturesName);
    }
    // For instance, a layout lacking tv_asset passes the first two checks, leaves id at
    // R.id.tv_asset, and fails here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
