/*
 * Gives typed access to the views of the earn APY detail dialog layout: a title, a close icon, the
 * APY and tips texts, and a container for tiers. The inflate overloads build the tree and hand its
 * root to bind. bind resolves the five views in order and wraps them together with the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class DialogEarnApyDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final TextView tvApy;

  public final TextView tvTips;

  public final LinearLayout layoutTiers;

  public DialogEarnApyDetailBinding(LinearLayout rootView, TextView tvTitle, ImageView ivClose, TextView tvApy, TextView tvTips, LinearLayout layoutTiers) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvApy = tvApy;
    this.tvTips = tvTips;
    this.layoutTiers = layoutTiers;
  }

  /**
   * Passes a null parent and no attachment, so the caller receives a detached root to place
   * wherever it needs.
   */
  public static DialogEarnApyDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEarnApyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_earn_apy_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEarnApyDetailBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names the view that failed. For
    // example, if tv_apy is missing, id is R.id.tv_apy, and tv_tips and layout_tiers are not
    // searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.layout_tiers;
      LinearLayout layoutTiers = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiers == null) {
        break missingId;
      }
      // The root of dialog_earn_apy_detail must be a LinearLayout. Otherwise this cast throws
      // ClassCastException even though all five children were found.
      return new DialogEarnApyDetailBinding((LinearLayout) rootView, tvTitle, ivClose, tvApy, tvTips, layoutTiers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
