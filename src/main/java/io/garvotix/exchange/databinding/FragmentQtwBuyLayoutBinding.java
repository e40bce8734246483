/*
 * Binds fragment_qtw_buy_layout, a LinearLayout that holds two LinearLayout sections, a buy
 * button, two text views and two XSpendInputLayout inputs. inflate builds the tree and calls bind,
 * which resolves the seven children in order. The constructed binding then gives direct, non-null
 * access to each view. If a view is missing, binding stops at the first absent id and raises a
 * NullPointerException that names it.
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
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.x_widget.XSpendInputLayout;

/**
 * Views of fragment_qtw_buy_layout that BuyCryptoClickListener reaches.
 */
public final class FragmentQtwBuyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final MaterialButton mbtBuyNow;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceValue;

  /**
   * xEdBuyAsset and xEdWithAsset are the same type, so only the argument order in bind and the
   * constructor keeps each field on its own view.
   */
  @NonNull
  public final XSpendInputLayout xEdBuyAsset;

  @NonNull
  public final XSpendInputLayout xEdWithAsset;

  /**
   * Eight parameters in field order. Several share a type (three LinearLayouts, two TextViews and
   * two XSpendInputLayouts), so a swapped argument would still compile.
   */
  public FragmentQtwBuyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPaymentMethod, @NonNull LinearLayout layoutPrice,
      @NonNull MaterialButton mbtBuyNow, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvPriceValue, @NonNull XSpendInputLayout xEdBuyAsset,
      @NonNull XSpendInputLayout xEdWithAsset) {
    this.rootView = rootView;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutPrice = layoutPrice;
    this.mbtBuyNow = mbtBuyNow;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceValue = tvPriceValue;
    this.xEdBuyAsset = xEdBuyAsset;
    this.xEdWithAsset = xEdWithAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with parent for layout parameters but attachToRoot false, then adds it only
   * when asked. parent must be non-null in that case.
   */
  @NonNull
  public static FragmentQtwBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qtw_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from layout_payment_method first to x_ed_with_asset last. For example, if
   * tv_price_value is absent, four views have been found and the block breaks with id at
   * R.id.tv_price_value.
   */
  @NonNull
  public static FragmentQtwBuyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.mbt_buy_now;
      MaterialButton mbtBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (mbtBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.x_ed_buy_asset;
      XSpendInputLayout xEdBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (xEdBuyAsset == null) {
        break missingId;
      }

      id = R.id.x_ed_with_asset;
      XSpendInputLayout xEdWithAsset = ViewBindings.findChildViewById(rootView, id);
      if (xEdWithAsset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentQtwBuyLayoutBinding((LinearLayout) rootView, layoutPaymentMethod,
          layoutPrice, mbtBuyNow, tvPriceTitle, tvPriceValue, xEdBuyAsset, xEdWithAsset);
    }
    // getResourceName gives the id as package:type/entry, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
