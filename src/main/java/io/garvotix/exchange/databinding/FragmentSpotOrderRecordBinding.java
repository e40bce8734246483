/*
 * Gives typed access to the fragment_spot_order_record views: an EmptyLayout, a RecyclerView, a
 * SmartRefreshLayout and a SortMenuAdapterView beneath a LinearLayout root. Only bind is provided,
 * so the caller inflates the layout itself and passes the root in. bind resolves the four children
 * in a fixed order and throws a NullPointerException naming the first id that is absent. Every
 * field is final and set once by the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

/**
 * Views of fragment_spot_order_record that OrderHistoryObserver reaches.
 */
public final class FragmentSpotOrderRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerViewHistroyOrder;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The view under sort_menu must be a SortMenuAdapterView or a subclass; another view class there
   * fails the checked cast at its assignment in bind with ClassCastException.
   */
  @NonNull
  public final SortMenuAdapterView sortMenu;

  public FragmentSpotOrderRecordBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerViewHistroyOrder,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SortMenuAdapterView sortMenu) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerViewHistroyOrder = recyclerViewHistroyOrder;
    this.refreshLayout = refreshLayout;
    this.sortMenu = sortMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotOrderRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_histroy_order;
      RecyclerView recyclerViewHistroyOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistroyOrder == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // sort_menu is checked last, so it is named only when the other three views are present.
      id = R.id.sort_menu;
      SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentSpotOrderRecordBinding((LinearLayout) rootView, emptyLayout,
          recyclerViewHistroyOrder, refreshLayout, sortMenu);
    }
    // Reached only through a break, with id still holding the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
