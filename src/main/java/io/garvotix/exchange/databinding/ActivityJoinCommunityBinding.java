/*
 * Holds typed references for the activity_join_community layout: a CoordinatorLayout root, a
 * RecyclerView and a toolbar. There is no inflate method, so callers inflate the layout themselves
 * and pass the root to bind. bind finds both children in order or throws. The public constructor
 * builds an instance without any check.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_join_community that JoinCommunityActivity reaches.
 */
public final class ActivityJoinCommunityBinding implements ViewBinding {
  /**
   * Public field; getRoot returns this same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView joinRcv;

  @NonNull
  public final Toolbar toolBar;

  public ActivityJoinCommunityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView joinRcv, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.joinRcv = joinRcv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A null for join_rcv breaks out before tool_bar is searched, so with both absent only
    // join_rcv is named.
    missingId: {
      id = R.id.join_rcv;
      RecyclerView joinRcv = ViewBindings.findChildViewById(rootView, id);
      if (joinRcv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityJoinCommunityBinding((CoordinatorLayout) rootView, joinRcv, toolBar);
    }
    // getResourceName renders the failing id as text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
