/*
 * Binds layout base_fm_list_layout. The two-argument inflate inflates against parent without
 * attaching, checks three ids, casts the root partway through and builds the binding; the
 * three-argument form calls it and attaches afterwards, so a missing view throws before parent is
 * touched.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * A shared list layout made of an empty state, a list and a pull-to-refresh container. The
 * smartRefreshLayout field maps to smart_refresh_layout.
 */
public final class BaseFmListLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final EmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public BaseFmListLayoutBinding(RelativeLayout rootView,
      EmptyLayout emptyLayout, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BaseFmListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Giving parent lets the root take LayoutParams from it; attachToRoot false leaves adding it
    // to the caller.
    View rootView = inflater.inflate(R.layout.base_fm_list_layout, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only once empty_layout was found, and recycler_view is then
      // never checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      // rootLayout is the same object as rootView, already cast.
      return new BaseFmListLayoutBinding(rootLayout, emptyLayout, recyclerView,
          smartRefreshLayout);
    }
    // e.g. with empty_layout and recycler_view present but smart_refresh_layout absent, id still
    // holds smart_refresh_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BaseFmListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Binding first means parent.addView only runs for a complete binding.
    BaseFmListLayoutBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
