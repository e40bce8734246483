/*
 * Holds typed references to the views of the fragment_dashboard_buy_layout layout: a LinearLayout
 * root with a ConstraintLayout, a buy button, a price text view and two XEditedInputLayout inputs.
 * inflate creates the view tree and passes it to bind. bind resolves the five children by id in
 * declaration order, stopping at the first absent one and throwing with its resource name. A
 * returned binding therefore has every field set.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.x_widget.XEditedInputLayout;

/**
 * Views of fragment_dashboard_buy_layout that UnLoginBuyAmountWatcher reaches.
 */
public final class FragmentDashboardBuyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clConvertPrice;

  @NonNull
  public final MaterialButton mbtBuyNow;

  @NonNull
  public final TextView tvCovertPrice;

  @NonNull
  public final XEditedInputLayout xEdBuyAsset;

  @NonNull
  public final XEditedInputLayout xEdWithAsset;

  /**
   * xEdBuyAsset and xEdWithAsset have the same type, so their order in the call decides which
   * input each field refers to; a swap would compile unnoticed.
   */
  public FragmentDashboardBuyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clConvertPrice, @NonNull MaterialButton mbtBuyNow,
      @NonNull TextView tvCovertPrice, @NonNull XEditedInputLayout xEdBuyAsset,
      @NonNull XEditedInputLayout xEdWithAsset) {
    this.rootView = rootView;
    this.clConvertPrice = clConvertPrice;
    this.mbtBuyNow = mbtBuyNow;
    this.tvCovertPrice = tvCovertPrice;
    this.xEdBuyAsset = xEdBuyAsset;
    this.xEdWithAsset = xEdWithAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout params; attachToRoot stays false
    // so that attaching is decided below.
    View root = inflater.inflate(R.layout.fragment_dashboard_buy_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBuyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.cl_convert_price;
      ConstraintLayout clConvertPrice = ViewBindings.findChildViewById(rootView, id);
      if (clConvertPrice == null) {
        break missingId;
      }

      id = R.id.mbt_buy_now;
      MaterialButton mbtBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (mbtBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_covert_price;
      TextView tvCovertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCovertPrice == null) {
        break missingId;
      }

      id = R.id.x_ed_buy_asset;
      // An XEditedInputLayout is expected under x_ed_buy_asset; a view of a different class there
      // fails with ClassCastException at this assignment rather than through the missing-id path.
      XEditedInputLayout xEdBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (xEdBuyAsset == null) {
        break missingId;
      }

      id = R.id.x_ed_with_asset;
      XEditedInputLayout xEdWithAsset = ViewBindings.findChildViewById(rootView, id);
      if (xEdWithAsset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDashboardBuyLayoutBinding((LinearLayout) rootView, clConvertPrice,
          mbtBuyNow, tvCovertPrice, xEdBuyAsset, xEdWithAsset);
    }
    // Lookups stop at the first failure: if mbt_buy_now is missing, the message names it and
    // tv_covert_price and the two inputs are never searched, even when they are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
