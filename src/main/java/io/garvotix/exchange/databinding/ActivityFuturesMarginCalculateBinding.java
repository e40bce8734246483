/*
 * Holds typed references for the activity_futures_margin_calculate layout: a LinearLayout root, an
 * ImageView, five TextViews and a RecyclerView. The inflate overloads create the layout and pass
 * its root to bind. Bind resolves all seven child ids in a fixed order and builds the binding only
 * when each is found. The first absent id is reported by name in a NullPointerException.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityFuturesMarginCalculateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvSymbol;

  public final TextView tvMarginMode;

  public final TextView tvLeverage;

  public final TextView tvTips;

  /**
   * Only the RecyclerView reference is kept; no adapter or layout manager is set here.
   */
  public final RecyclerView recyclerView;

  public ActivityFuturesMarginCalculateBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvSymbol, TextView tvMarginMode, TextView tvLeverage, TextView tvTips, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSymbol = tvSymbol;
    this.tvMarginMode = tvMarginMode;
    this.tvLeverage = tvLeverage;
    this.tvTips = tvTips;
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is unattached.
   */
  public static ActivityFuturesMarginCalculateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFuturesMarginCalculateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_futures_margin_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFuturesMarginCalculateBinding bind(View rootView) {
    int id;
    // Lookups run from iv_back to recycler_view. With only tv_tips and recycler_view missing, id
    // is R.id.tv_tips at the break, and that name is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }
      id = R.id.tv_margin_mode;
      TextView tvMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginMode == null) {
        break missingId;
      }
      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      // The assignment casts the generic result, so a view of another class under recycler_view
      // throws ClassCastException instead of the missing-id error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ActivityFuturesMarginCalculateBinding((LinearLayout) rootView, ivBack, tvTitle, tvSymbol, tvMarginMode, tvLeverage, tvTips, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root typed as LinearLayout, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
