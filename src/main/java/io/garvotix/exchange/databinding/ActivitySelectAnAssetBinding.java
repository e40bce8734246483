/*
 * Binds the activity_select_an_asset layout. It holds a back icon, a content container, a search
 * field, an all-assets text, an edit-balance text, an info icon, a sort-by text and the
 * RecyclerView of assets. inflate builds the tree and hands it to bind. bind resolves all eight
 * child views in a fixed order and passes them to the constructor. getRoot returns the same
 * LinearLayout as the public rootView field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivitySelectAnAssetBinding implements ViewBinding {
  /**
   * The root is a public field, and getRoot returns this same object.
   */
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout content;

  public final EditText etSearch;

  public final TextView tvAllAssets;

  public final TextView tvEditBalance;

  public final ImageView ivInfo;

  public final TextView tvSortBy;

  public final RecyclerView recyclerView;

  /**
   * The constructor is public and stores whatever it is given without checks. Only instances built
   * by bind are sure to hold non-null views.
   */
  public ActivitySelectAnAssetBinding(LinearLayout rootView, ImageView ivBack, LinearLayout content, EditText etSearch, TextView tvAllAssets, TextView tvEditBalance, ImageView ivInfo, TextView tvSortBy, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.content = content;
    this.etSearch = etSearch;
    this.tvAllAssets = tvAllAssets;
    this.tvEditBalance = tvEditBalance;
    this.ivInfo = ivInfo;
    this.tvSortBy = tvSortBy;
    this.recyclerView = recyclerView;
  }

  public static ActivitySelectAnAssetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so the returned view is its own root. parent is used
   * for layout parameters and, when attachToParent is true, for addView. That case therefore needs
   * a non-null parent.
   */
  public static ActivitySelectAnAssetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_an_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectAnAssetBinding bind(View rootView) {
    int id;
    // Lookups go from iv_back to recycler_view, and each stores its id first. For example, if
    // iv_info is absent, the five earlier lookups succeed, id is left as R.id.iv_info, and
    // tv_sort_by and recycler_view are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.tv_all_assets;
      TextView tvAllAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAssets == null) {
        break missingId;
      }
      id = R.id.tv_edit_balance;
      TextView tvEditBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBalance == null) {
        break missingId;
      }
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }
      id = R.id.tv_sort_by;
      TextView tvSortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBy == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivitySelectAnAssetBinding((LinearLayout) rootView, ivBack, content, etSearch, tvAllAssets, tvEditBalance, ivInfo, tvSortBy, recyclerView);
    }
    // getResourceName maps the failed id to its package:id/entry name. The NullPointerException
    // message then names the missing view, such as iv_info in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
