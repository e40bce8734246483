/*
 * Turns the fm_my_asset_share_paper layout into one object holding typed references to eleven of
 * its views plus the root. Callers either use inflate, which builds the views and hands them
 * straight to bind, or call bind on a view tree they already have. bind does every id lookup in a
 * fixed order and either returns a filled binding or throws before any binding object is made. The
 * fields are final and set only by the constructor, so a binding never changes which views it
 * points at.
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

import io.garvotix.exchange.widget.BesselLineView;

/**
 * Views of fm_my_asset_share_paper that FmMyAssetShareBottomDialog reaches.
 */
public final class FmMyAssetSharePaperBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received and cast; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BesselLineView besselLineView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPaper;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final TextView tv24hChange;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores references only and does no lookup or null check, so code that calls it directly
   * instead of through bind must supply each view itself.
   */
  public FmMyAssetSharePaperBinding(@NonNull LinearLayout rootView,
      @NonNull BesselLineView besselLineView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPaper, @NonNull LinearLayout layoutSave,
      @NonNull LinearLayout layoutWechat, @NonNull TextView tv24hChange,
      @NonNull TextView tvAssetCode, @NonNull TextView tvAssetName, @NonNull TextView tvCancle,
      @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.besselLineView = besselLineView;
    this.ivLogo = ivLogo;
    this.ivPaper = ivPaper;
    this.layoutSave = layoutSave;
    this.layoutWechat = layoutWechat;
    this.tv24hChange = tv24hChange;
    this.tvAssetCode = tvAssetCode;
    this.tvAssetName = tvAssetName;
    this.tvCancle = tvCancle;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmMyAssetSharePaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view, so adding happens only when asked for below.
    View root = inflater.inflate(R.layout.fm_my_asset_share_paper, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmMyAssetSharePaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run in declared order and stop at the first miss; for example, if both iv_logo and
      // tv_time are absent, bessel_line_view passes, iv_logo is reported, and tv_time is never
      // searched.
      id = R.id.bessel_line_view;
      BesselLineView besselLineView = ViewBindings.findChildViewById(rootView, id);
      if (besselLineView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_paper;
      ImageView ivPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivPaper == null) {
        break missingId;
      }

      id = R.id.layout_save;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tv24h_change;
      TextView tv24hChange = ViewBindings.findChildViewById(rootView, id);
      if (tv24hChange == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmMyAssetSharePaperBinding((LinearLayout) rootView, besselLineView, ivLogo,
          ivPaper, layoutSave, layoutWechat, tv24hChange, tvAssetCode, tvAssetName, tvCancle,
          tvPrice, tvTime);
    }
    // Reached only through a break, since a full match returns from inside the block; id still
    // holds the failing lookup, and getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
