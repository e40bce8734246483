/*
 * Holds typed references to the views of the all-staking layout: a search row with its input and
 * two icons, and a list area with a refresh layout, a recycler view and an empty-state view. The
 * constructor is private, so instances come only from bind, called directly or through either
 * inflate overload. bind looks up each child by id in declaration order. It either returns a
 * complete binding or throws, naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

/**
 * Views of fragment_all_staking.
 */
public final class FragmentAllStakingBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout searchRow;

  public final SearchEditText searchInput;

  public final ImageView ivHelp;

  public final ImageView ivFilter;

  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  private FragmentAllStakingBinding(LinearLayout rootView, LinearLayout searchRow, SearchEditText searchInput, ImageView ivHelp, ImageView ivFilter, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.searchRow = searchRow;
    this.searchInput = searchInput;
    this.ivHelp = ivHelp;
    this.ivFilter = ivFilter;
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
   * Passes no parent and no attach, so the inflated root gets no layout params from a parent.
   */
  public static FragmentAllStakingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAllStakingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_all_staking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FragmentAllStakingBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of checks decides the message: if iv_filter and empty_layout are both absent,
      // iv_filter is reported because its check runs first.
      id = R.id.search_row;
      LinearLayout searchRow = ViewBindings.findChildViewById(rootView, id);
      if (searchRow == null) {
        break missingId;
      }

      id = R.id.search_input;
      SearchEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // refresh_layout and recycler_view are each searched from the root, so bind does not require
      // the list to sit inside the refresh layout.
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

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view message.
      return new FragmentAllStakingBinding((LinearLayout) rootView, searchRow, searchInput, ivHelp, ivFilter, listContainer, refreshLayout, recyclerView, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
