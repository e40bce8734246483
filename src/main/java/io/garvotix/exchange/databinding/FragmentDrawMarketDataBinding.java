/*
 * Binds a layout with a LinearLayout root holding an EmptyLayout, a MarkerSortMenuView, a
 * RecyclerView and a SmartRefreshLayout, with one final field each. inflate creates the layout
 * detached from parent, attaches it only when asked, and passes the root to bind. bind finds the
 * four children by id. It throws a NullPointerException naming the first missing one, or otherwise
 * returns the filled binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarkerSortMenuView;

/**
 * Views of fragment_draw_market_data that FragmentStateObserver reaches.
 */
public final class FragmentDrawMarketDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final MarkerSortMenuView markerSortMenu;

  /**
   * Only the RecyclerView widget is held. No adapter or layout manager is set in this class, so
   * items appear only after the owner supplies them.
   */
  @NonNull
  public final RecyclerView marketDataRcy;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentDrawMarketDataBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull MarkerSortMenuView markerSortMenu,
      @NonNull RecyclerView marketDataRcy, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.markerSortMenu = markerSortMenu;
    this.marketDataRcy = marketDataRcy;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true needs a non-null parent for addView; with false, attaching is left
   * to the caller.
   */
  @NonNull
  public static FragmentDrawMarketDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root rather than parent, so bind
    // receives the LinearLayout this class casts to.
    View root = inflater.inflate(R.layout.fragment_draw_market_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawMarketDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.marker_sort_menu;
      MarkerSortMenuView markerSortMenu = ViewBindings.findChildViewById(rootView, id);
      if (markerSortMenu == null) {
        break missingId;
      }

      id = R.id.market_data_rcy;
      RecyclerView marketDataRcy = ViewBindings.findChildViewById(rootView, id);
      if (marketDataRcy == null) {
        break missingId;
      }

      // refresh_layout is checked last. So if both it and empty_layout are missing, empty_layout
      // is the one reported.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDrawMarketDataBinding((LinearLayout) rootView, emptyLayout,
          markerSortMenu, marketDataRcy, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
