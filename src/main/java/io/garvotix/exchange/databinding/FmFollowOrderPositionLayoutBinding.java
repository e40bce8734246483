/*
 * Binds a LinearLayout-rooted layout with five required descendants: an EmptyLayout, a
 * MaterialButton, a RecyclerView, a SmartRefreshLayout and a plain View. The class offers only
 * bind, so the caller must inflate the layout elsewhere and hand over its root. bind checks each
 * id in turn and either constructs the binding or throws NullPointerException naming the first
 * absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fm_follow_order_position_layout that FollowerOrderPositionFragment reaches.
 */
public final class FmFollowOrderPositionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final MaterialButton mbtCloseAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Typed as plain View, so a view of any class carrying v_place_holder satisfies the lookup. Only
   * its absence makes bind fail.
   */
  @NonNull
  public final View vPlaceHolder;

  /**
   * Only stores references. The NonNull annotations are not enforced at runtime, so calling this
   * directly skips the presence checks that bind performs.
   */
  public FmFollowOrderPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull MaterialButton mbtCloseAll,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mbtCloseAll = mbtCloseAll;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFollowOrderPositionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, which keeps id pointing at the view that failed
      // when the break is taken.
      id = R.id.mbt_close_all;
      MaterialButton mbtCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (mbtCloseAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmFollowOrderPositionLayoutBinding((LinearLayout) rootView, emptyLayout,
          mbtCloseAll, recyclerView, smartRefreshLayout, vPlaceHolder);
    }
    // For example, with everything present except v_place_holder, all four earlier checks pass, id
    // holds the v_place_holder value, and the message ends with ":id/v_place_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
