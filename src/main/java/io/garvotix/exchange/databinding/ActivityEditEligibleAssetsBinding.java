/*
 * Binds the activity_edit_eligible_assets layout. inflate creates the tree, optionally attaches
 * it, and passes the root to bind. bind finds two ImageViews, a TextView, a RecyclerView and a
 * MaterialButton by id, in that order. Missing any one aborts with an exception naming the first
 * absent id; otherwise the views and the root are stored in final fields for the screen to use.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityEditEligibleAssetsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivInfo;

  public final TextView selectNumText;

  /**
   * Only referenced here; nothing in the binding sets an adapter, so rows appear only once code
   * using the binding supplies one.
   */
  public final RecyclerView recyclerView;

  public final MaterialButton btnConfirm;

  public ActivityEditEligibleAssetsBinding(LinearLayout rootView, ImageView ivBack, ImageView ivInfo, TextView selectNumText, RecyclerView recyclerView, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.selectNumText = selectNumText;
    this.recyclerView = recyclerView;
    this.btnConfirm = btnConfirm;
  }

  public static ActivityEditEligibleAssetsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null; if given, it only lets the inflater derive
   * layout parameters. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  public static ActivityEditEligibleAssetsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_eligible_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditEligibleAssetsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }
      id = R.id.select_num_text;
      TextView selectNumText = ViewBindings.findChildViewById(rootView, id);
      if (selectNumText == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Five views in lookup order plus the root cast to LinearLayout. A root of another type
      // throws ClassCastException here.
      return new ActivityEditEligibleAssetsBinding((LinearLayout) rootView, ivBack, ivInfo, selectNumText, recyclerView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
