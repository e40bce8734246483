/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes three of its descendants, an
 * EmptyLayout, a MaterialButton and a RecyclerView, as final fields. inflate builds the view tree
 * and passes its root to bind. bind looks up each child by id and either returns a new binding
 * holding those references or throws NullPointerException naming the first id it could not find.
 * getRoot returns the same root object that bind received.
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
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fm_etf_market_list_layout that EtfMarketFragment reaches.
 */
public final class FmEtfMarketListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final MaterialButton mbtTrade;

  @NonNull
  public final RecyclerView recyclerView;

  public FmEtfMarketListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull MaterialButton mbtTrade,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mbtTrade = mbtTrade;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEtfMarketListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent. Attaching is left to addView below, so when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fm_etf_market_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FmEtfMarketListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // findChildViewById searches the root's children, not the root itself. Its generic result is
      // cast on assignment, so a view with this id but of another class fails here with
      // ClassCastException rather than taking the break.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.mbt_trade;
      MaterialButton mbtTrade = ViewBindings.findChildViewById(rootView, id);
      if (mbtTrade == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmEtfMarketListLayoutBinding((LinearLayout) rootView, emptyLayout, mbtTrade,
          recyclerView);
    }
    // This line is reached only through a break. For example, if empty_layout is present but
    // mbt_trade is absent, id still holds the mbt_trade value, so the message ends with
    // ":id/mbt_trade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
