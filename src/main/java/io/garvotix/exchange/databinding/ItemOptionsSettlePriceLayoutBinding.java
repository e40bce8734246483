/*
 * Wraps one inflated item_options_settle_price_layout tree with final references to its root
 * LinearLayout, a ShapeableImageView, an ImageView and two TextViews. inflate creates the tree and
 * passes it to bind. bind checks the four children in a fixed order and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of item_options_settle_price_layout that OptSettlePriceAdapter reaches.
 */
public final class ItemOptionsSettlePriceLayoutBinding implements ViewBinding {
  /**
   * Same object bind received; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ShapeableImageView, so the view under ifv_bg must be that class or a subclass; a
   * plain ImageView there fails at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ifvBg;

  @NonNull
  public final ImageView ivSettleHitStatus;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvMinute;

  /**
   * The two TextViews are distinguished only by argument position; swapping tvCountTime and
   * tvMinute compiles but exchanges their roles.
   */
  public ItemOptionsSettlePriceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ifvBg, @NonNull ImageView ivSettleHitStatus,
      @NonNull TextView tvCountTime, @NonNull TextView tvMinute) {
    this.rootView = rootView;
    this.ifvBg = ifvBg;
    this.ivSettleHitStatus = ivSettleHitStatus;
    this.tvCountTime = tvCountTime;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsSettlePriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means parent is used only for layout params; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_options_settle_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsSettlePriceLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Each break exits the labeled block to the throw below, skipping the return; id is stored
      // before each lookup so it always names the view being sought.
      id = R.id.ifv_bg;
      ShapeableImageView ifvBg = ViewBindings.findChildViewById(rootView, id);
      if (ifvBg == null) {
        break missingId;
      }

      id = R.id.iv_settle_hit_status;
      ImageView ivSettleHitStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSettleHitStatus == null) {
        break missingId;
      }

      id = R.id.tv_count_time;
      TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemOptionsSettlePriceLayoutBinding((LinearLayout) rootView, ifvBg,
          ivSettleHitStatus, tvCountTime, tvMinute);
    }
    // Example: ifv_bg and iv_settle_hit_status resolve but tv_count_time does not, so the message
    // ends with a name shaped like package:id/tv_count_time and tv_minute is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
