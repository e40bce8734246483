/*
 * Binds the activity_choose_staking layout: a back ImageView, a title TextView and a RecyclerView
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up the
 * three ids in order and returns the binding, or throws naming the first missing view.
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

public final class ActivityChooseStakingBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; bind casts it to LinearLayout.
   */
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final RecyclerView recyclerView;

  /**
   * Public and unchecked, so direct callers can pass nulls; only objects created through bind have
   * every view present.
   */
  public ActivityChooseStakingBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
  }

  public static ActivityChooseStakingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChooseStakingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent gives layout params without attaching; addView does the attach
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_staking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChooseStakingBinding bind(View rootView) {
    int id;
    // Lookup order is iv_back, tv_title, recycler_view; id keeps the failing one for the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The RecyclerView is returned without an adapter or layout manager, which the caller must
      // set.
      return new ActivityChooseStakingBinding((LinearLayout) rootView, ivBack, tvTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
