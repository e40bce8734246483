/*
 * Binds activity_coin_list, a RelativeLayout root holding an EmptyLayout, a RecyclerView, two
 * TextViews, a SearchEditText, a FrameLayout, a ChipGroup and a Toolbar. inflate does all the
 * work: it inflates with no parent, then looks up nine children one after another. It sets _id
 * before each lookup so that a failed one can be named. When every lookup succeeds, the root is
 * cast to RelativeLayout and passed with the children to the constructor. There is no bind method,
 * so an already inflated view can only be wrapped through the public constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.chip.ChipGroup;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

public final class ActivityCoinListBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final EmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final TextView searchCancel;

  public final SearchEditText searchEditText;

  public final FrameLayout chipContainer;

  public final ChipGroup chipGroup;

  public final Toolbar toolbar;

  public final TextView tvClearHistory;

  public ActivityCoinListBinding(RelativeLayout rootLayout,
      EmptyLayout emptyLayout, RecyclerView recyclerView,
      TextView searchCancel, SearchEditText searchEditText, FrameLayout chipContainer,
      ChipGroup chipGroup, Toolbar toolbar, TextView tvClearHistory) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.chipContainer = chipContainer;
    this.chipGroup = chipGroup;
    this.toolbar = toolbar;
    this.tvClearHistory = tvClearHistory;
  }

  public static ActivityCoinListBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the root are not applied until the caller
    // attaches it.
    View _view = inflater.inflate(R.layout.activity_coin_list, null, false);
    int _id;
    // Leaves the block with _id set to the first required child that is missing.
    missingId: {
      _id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(_view, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      _id = R.id.rcv_coin_asset;
      // The recyclerView field comes from the ID rcv_coin_asset. Because the names differ, a
      // rename on either side must update this lookup together with the _id assignment above it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(_view, R.id.rcv_coin_asset);
      if (recyclerView == null) {
        break missingId;
      }

      _id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(_view, R.id.search_cancel);
      if (searchCancel == null) {
        break missingId;
      }

      _id = R.id.search_et;
      SearchEditText searchEditText = ViewBindings.findChildViewById(_view, R.id.search_et);
      if (searchEditText == null) {
        break missingId;
      }

      _id = R.id.search_title;
      // A layout lacking search_title fails here, so that ID is as required as every other child
      // checked in this block.
      LinearLayout searchTitle = ViewBindings.findChildViewById(_view, R.id.search_title);
      if (searchTitle == null) {
        break missingId;
      }

      _id = R.id.chip_container;
      FrameLayout chipContainer = ViewBindings.findChildViewById(_view, R.id.chip_container);
      if (chipContainer == null) {
        break missingId;
      }

      _id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(_view, R.id.chip_group);
      if (chipGroup == null) {
        break missingId;
      }

      _id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(_view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      _id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(_view, R.id.tv_clear_history);
      if (tvClearHistory == null) {
        break missingId;
      }

      // Any root type other than RelativeLayout throws ClassCastException here, only after all
      // nine lookups have passed.
      return new ActivityCoinListBinding((RelativeLayout) _view, emptyLayout, recyclerView, searchCancel, searchEditText,
          chipContainer, chipGroup, toolbar, tvClearHistory);
    }
    // _id holds the last ID tried, which is the one that returned null, because each assignment
    // comes before its lookup.
    String resourceName = _view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
