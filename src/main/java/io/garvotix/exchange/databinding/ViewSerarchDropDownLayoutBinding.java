/*
 * Collects the two children of a FrameLayout-rooted layout, an EmptyLayout and a RecyclerView,
 * into one object. bind finds both beneath the root or throws, naming the one that is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of view_serarch_drop_down_layout that SearchResultObserver reaches.
 */
public final class ViewSerarchDropDownLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns it without callers having to cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewSerarchDropDownLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks empty_layout before recycler_view, so when both are gone the error names empty_layout.
   */
  @NonNull
  public static ViewSerarchDropDownLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ViewSerarchDropDownLayoutBinding((FrameLayout) rootView, emptyLayout,
          recyclerView);
    }
    // Only a failed lookup reaches this line. A root that is not a FrameLayout passes both lookups
    // and then throws ClassCastException at the cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
