/*
 * Binds activity_base_content: a CoordinatorLayout root with an AppBarLayout, a FrameLayout
 * container, a Toolbar and a CollapsingToolbarLayout. inflate inflates the layout without a parent
 * and looks up the four children in a fixed order: app_bar, app_container, tool_bar,
 * toolbar_layout. The first one not found ends the labelled block, and its name goes into the
 * NullPointerException. When all four are present, the root is cast to CoordinatorLayout and
 * stored with them, and getRoot returns that cast root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityBaseContentBinding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final AppBarLayout appBar;

  public final FrameLayout appContainer;

  public final Toolbar toolBar;

  public final CollapsingToolbarLayout toolbarLayout;

  public ActivityBaseContentBinding(CoordinatorLayout rootLayout,
      AppBarLayout appBar, FrameLayout appContainer,
      Toolbar toolBar, CollapsingToolbarLayout toolbarLayout) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.appContainer = appContainer;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  public static ActivityBaseContentBinding inflate(LayoutInflater inflater) {
    View _view = inflater.inflate(R.layout.activity_base_content, null, false);
    int _id;
    // Leaves the block with _id set to the first required child that is missing.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so each of these
      // IDs must sit on a child view.
      _id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(_view, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      _id = R.id.app_container;
      FrameLayout appContainer = ViewBindings.findChildViewById(_view, R.id.app_container);
      if (appContainer == null) {
        break missingId;
      }

      _id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(_view, R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      _id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(_view, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, only after all
      // four lookups have succeeded.
      return new ActivityBaseContentBinding((CoordinatorLayout) _view, appBar, appContainer, toolBar, toolbarLayout);
    }
    String resourceName = _view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
