/*
 * Gives typed access to the checkbox, empty state, search and list views of layout
 * balance_fragment_future_assets. The two-argument inflate inflates against parent without
 * attaching, looks up five ids in order and builds the binding or throws naming the first missing
 * one. The three-argument inflate reuses it and attaches the root afterwards, so a failed lookup
 * throws before anything is added to parent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

public final class BalanceFragmentFutureAssetsBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * From cb_hide_coin.
   */
  public final CheckBox hideCoinBox;

  public final EmptyLayout emptyLayout;

  /**
   * From et_search.
   */
  public final SearchEditText searchEditText;

  public final RecyclerView recyclerView;

  /**
   * From rl_search; a RelativeLayout, distinct from the searchEditText text field.
   */
  public final RelativeLayout searchLayout;

  public BalanceFragmentFutureAssetsBinding(LinearLayoutCompat rootView,
      CheckBox hideCoinBox, EmptyLayout emptyLayout,
      SearchEditText searchEditText, RecyclerView recyclerView,
      RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.hideCoinBox = hideCoinBox;
    this.emptyLayout = emptyLayout;
    this.searchEditText = searchEditText;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BalanceFragmentFutureAssetsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent lets the inflater build the root's LayoutParams from it, while attachToRoot
    // false keeps the root detached; parent may be null here.
    View rootView = inflater.inflate(R.layout.balance_fragment_future_assets, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_hide_coin;
      CheckBox cbHideCoin = ViewBindings.findChildViewById(rootView, id);
      if (cbHideCoin == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // Locals follow the ids and the argument order follows the constructor; the cast requires a
      // LinearLayoutCompat root.
      return new BalanceFragmentFutureAssetsBinding((LinearLayoutCompat) rootView, cbHideCoin,
          emptyLayout, etSearch, recyclerView, rlSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BalanceFragmentFutureAssetsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Binding happens first, so addView only runs once every required view was found.
    BalanceFragmentFutureAssetsBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent false it may be null.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
