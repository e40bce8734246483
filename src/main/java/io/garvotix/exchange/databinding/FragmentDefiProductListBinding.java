/*
 * Holds typed references to the views of the fragment_defi_product_list layout, whose root is a
 * SmartRefreshLayout containing an empty-state layout, an image, a RecyclerView and a guide text.
 * Only bind is offered, so the caller supplies an already inflated root. bind finds four children
 * by id and reuses the root itself as the refresh layout, so the binding has five view fields
 * backed by five distinct views.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fragment_defi_product_list that DeFiProductObserver reaches.
 */
public final class FragmentDefiProductListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * refreshLayout is not looked up by id: bind passes the root for it, so this field and rootView
   * hold the same SmartRefreshLayout object.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvGuide;

  /**
   * refreshLayout and rootView are separate parameters of the same type; bind passes one object
   * for both.
   */
  public FragmentDefiProductListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull ImageFilterView ivImg,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivImg = ivImg;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefiProductListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Searched first, so an absent empty_layout is reported before anything else is checked.
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_guide is the last of the four lookups; the binding is built only after it succeeds.
      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SmartRefreshLayout.
      return new FragmentDefiProductListBinding((SmartRefreshLayout) rootView, emptyLayout, ivImg,
          recyclerView, (SmartRefreshLayout) rootView, tvGuide);
    }
    // When iv_img is absent, id holds iv_img, emptyLayout found earlier is discarded, and the
    // message names iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
