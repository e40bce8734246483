/*
 * Holds typed references to three TextViews, a ProgressBar and a RecyclerView under a LinearLayout
 * root. bind finds them by id in that order and throws at the first missing one. If all five are
 * present, it hands them with the root to the constructor, which only stores them, and getRoot
 * returns the root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_kline_order_list that KlineOrderListFragment reaches.
 */
public final class FragmentKlineOrderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView askName;

  @NonNull
  public final TextView bidName;

  @NonNull
  public final TextView priceName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcy;

  public FragmentKlineOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView askName,
      @NonNull TextView bidName, @NonNull TextView priceName, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.askName = askName;
    this.bidName = bidName;
    this.priceName = priceName;
    this.progressBar = progressBar;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineOrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // This is a labeled block. Any break skips the return and reaches the throw, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.ask_name;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // view has the id. The assignment casts the match, so a non-TextView here throws
      // ClassCastException.
      TextView askName = ViewBindings.findChildViewById(rootView, id);
      if (askName == null) {
        break missingId;
      }

      id = R.id.bid_name;
      TextView bidName = ViewBindings.findChildViewById(rootView, id);
      if (bidName == null) {
        break missingId;
      }

      id = R.id.price_name;
      TextView priceName = ViewBindings.findChildViewById(rootView, id);
      if (priceName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rcy is the last lookup. If only it is absent, the message names rcy after the other four
      // have succeeded.
      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentKlineOrderListBinding((LinearLayout) rootView, askName, bidName,
          priceName, progressBar, rcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
