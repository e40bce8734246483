/*
 * Gives typed references to the views of the activity_deposit_all_eligible_assets layout. inflate
 * builds the view tree and passes its root to bind. bind looks up six views by id in a fixed order
 * and throws on the first one that is absent; otherwise it wraps them, with the root, in one
 * instance. The fields are final and set once by the constructor, and getRoot returns the
 * LinearLayout root for the screen to show.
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

public final class ActivityDepositAllEligibleAssetsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivInfo;

  public final TextView tvTotal;

  public final RecyclerView recyclerView;

  public final MaterialButton btnConfirm;

  public final TextView emptyView;

  public ActivityDepositAllEligibleAssetsBinding(LinearLayout rootView, ImageView ivBack, ImageView ivInfo, TextView tvTotal, RecyclerView recyclerView, MaterialButton btnConfirm, TextView emptyView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.tvTotal = tvTotal;
    this.recyclerView = recyclerView;
    this.btnConfirm = btnConfirm;
    this.emptyView = emptyView;
  }

  public static ActivityDepositAllEligibleAssetsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToParent false, so the parent only supplies layout parameters,
   * and it is added by hand when asked. With attachToParent true, parent must not be null, since
   * addView is called on it.
   */
  public static ActivityDepositAllEligibleAssetsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deposit_all_eligible_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDepositAllEligibleAssetsBinding bind(View rootView) {
    int id;
    // Each break jumps past the return to the throw below while id still holds the lookup that
    // failed. For a tree lacking only tv_total, iv_back and iv_info are found, id is R.id.tv_total
    // at the break, and the message ends with that view's resource name.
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
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Reached only when all six lookups found a view. The root must be a LinearLayout, or this
      // cast throws ClassCastException even though every id resolved.
      return new ActivityDepositAllEligibleAssetsBinding((LinearLayout) rootView, ivBack, ivInfo, tvTotal, recyclerView, btnConfirm, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
