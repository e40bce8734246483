/*
 * Binds the activity_assets_detail_filter layout: a LinearLayoutCompat root, a RecyclerView and an
 * XToolBar. Every lookup happens inside inflate, and there is no bind method, so a binding comes
 * only from a fresh inflation or the public constructor. The first absent child aborts with a
 * NullPointerException naming its resource.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XToolBar;

public final class ActivityAssetsDetailFilterBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final RecyclerView recyclerView;

  public final XToolBar toolbar;

  public ActivityAssetsDetailFilterBinding(LinearLayoutCompat rootLayout,
      RecyclerView recyclerView, XToolBar toolbar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static ActivityAssetsDetailFilterBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are dropped.
    View _view = inflater.inflate(R.layout.activity_assets_detail_filter, null, false);
    int _id;
    // Leaves the block with _id set to the first required child that is missing.
    missingId: {
      _id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(_view, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      _id = R.id.x_toolbar;
      // The toolbar field is found under the ID x_toolbar, not toolbar, and _id is set to the same
      // constant just above so the error names it.
      XToolBar toolbar = ViewBindings.findChildViewById(_view, R.id.x_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAssetsDetailFilterBinding((LinearLayoutCompat) _view, recyclerView, toolbar);
    }
    String resourceName = _view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
