/*
 * Gives typed access to item_token_destroy_layout: a LinearLayout root holding the tv_amount,
 * tv_time and tv_tx_id TextViews. inflate inflates detached, optionally adds the root to parent,
 * and delegates to bind. bind resolves the three children in a fixed order and stops at the first
 * missing one with a NullPointerException naming its resource.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_token_destroy_layout that TokenDetailFragment reaches.
 */
public final class ItemTokenDestroyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTxId;

  public ItemTokenDestroyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvTime, @NonNull TextView tvTxId) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTxId = tvTxId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTokenDestroyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate returning the layout root, not parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.item_token_destroy_layout, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokenDestroyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run tv_amount, tv_time, then tv_tx_id. If only tv_tx_id is absent, id is left at
      // R.id.tv_tx_id and the message names it.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tx_id;
      TextView tvTxId = ViewBindings.findChildViewById(rootView, id);
      if (tvTxId == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new ItemTokenDestroyLayoutBinding((LinearLayout) rootView, tvAmount, tvTime, tvTxId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
