/*
 * Holds final references to the root LinearLayout and the six child views of the
 * item_dalno_za_history_list layout. inflate creates the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and builds the binding only if every one is found.
 * The first missing id stops the search and is reported by resource name in a
 * NullPointerException, so a binding stays tied to the one tree it was built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_dalno_za_history_list that DalnoZaHistoryAdapter reaches.
 */
public final class ItemDalnoZaHistoryListBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given, so that view
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views exactly as passed; only the bind path guarantees they are non-null and come
   * from one tree.
   */
  public ItemDalnoZaHistoryListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llDetail, @NonNull TextView tvAmount, @NonNull TextView tvFee,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llDetail = llDetail;
    this.tvAmount = tvAmount;
    this.tvFee = tvFee;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalnoZaHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root pick up layout params from it, while false keeps the
    // returned view the item root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.item_dalno_za_history_list, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws after the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemDalnoZaHistoryListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block to the code below it; reaching the return means
    // all six views were found.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemDalnoZaHistoryListBinding((LinearLayout) rootView, ivArrow, llDetail,
          tvAmount, tvFee, tvStatus, tvTime);
    }
    // Example: if tv_status is absent, id still holds R.id.tv_status here, and getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
