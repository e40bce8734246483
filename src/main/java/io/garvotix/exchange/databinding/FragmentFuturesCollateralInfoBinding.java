/*
 * Holds the views of the collateral info layout: a header LinearLayout, three title TextViews, a
 * FrameLayout, a SmartRefreshLayout, a RecyclerView and an EmptyLayout. The one-argument inflate
 * forwards to the three-argument one, which inflates, optionally attaches to a parent and then
 * calls bind. bind resolves the eight child ids and wraps the LinearLayout root. The root field is
 * private, so callers reach the tree through getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fragment_futures_collateral_info.
 */
public final class FragmentFuturesCollateralInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final TextView tvAssetTitle;

  public final TextView tvDiscountTitle;

  public final TextView tvConversionTitle;

  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  /**
   * Private, so bind is the only way to obtain an instance, and every instance comes from a tree
   * in which all eight lookups succeeded.
   */
  private FragmentFuturesCollateralInfoBinding(LinearLayout rootView, LinearLayout headerLayout, TextView tvAssetTitle, TextView tvDiscountTitle, TextView tvConversionTitle, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tvAssetTitle = tvAssetTitle;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvConversionTitle = tvConversionTitle;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. Because no parent supplies layout params, the
   * layout_ attributes on the root element are dropped.
   */
  public static FragmentFuturesCollateralInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards, because inflating with
   * attachToRoot true returns the parent rather than the layout root, and bind would be handed the
   * wrong view. A non-null parent still supplies layout params during inflation. Calling with
   * attachToParent true and a null parent fails at addView with NullPointerException.
   */
  public static FragmentFuturesCollateralInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_futures_collateral_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FragmentFuturesCollateralInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_asset_title;
      TextView tvAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_conversion_title;
      TextView tvConversionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionTitle == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all lookups succeed; a root of any other class
      // throws ClassCastException here.
      return new FragmentFuturesCollateralInfoBinding((LinearLayout) rootView, headerLayout, tvAssetTitle, tvDiscountTitle, tvConversionTitle, listContainer, refreshLayout, recyclerView, emptyLayout);
    }
    // id still holds the lookup that returned null, and its resource name is appended to the
    // message. For example, if the first five views are found and refresh_layout is not, id is
    // R.id.refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
