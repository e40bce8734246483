/*
 * Wraps the view tree of one LinearLayout-rooted layout and exposes its root, two text views, a
 * progress bar and a RecyclerView as final fields. The static bind method searches the given root
 * for each child in field order. It throws naming the first id it cannot find, and otherwise
 * builds the holder. getRoot returns the root passed to bind, and bind wraps an existing tree
 * rather than inflating one.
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
 * Views of fragment_latest_trade that LatestTradeFragment reaches.
 */
public final class FragmentLatestTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameAmount;

  @NonNull
  public final TextView namePrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcy;

  /**
   * Stores the views unchecked; bind is the path that ensures each one is non-null.
   */
  public FragmentLatestTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameAmount,
      @NonNull TextView namePrice, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.nameAmount = nameAmount;
    this.namePrice = namePrice;
    this.progressBar = progressBar;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatestTradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.name_amount;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id; a view with the id but another class throws ClassCastException
      // at this assignment instead.
      TextView nameAmount = ViewBindings.findChildViewById(rootView, id);
      if (nameAmount == null) {
        break missingId;
      }

      id = R.id.name_price;
      TextView namePrice = ViewBindings.findChildViewById(rootView, id);
      if (namePrice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentLatestTradeBinding((LinearLayout) rootView, nameAmount, namePrice,
          progressBar, rcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only progress_bar absent, the first two lookups pass, id is R.id.progress_bar
    // at the break, the message ends with id/progress_bar, and rcy is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
