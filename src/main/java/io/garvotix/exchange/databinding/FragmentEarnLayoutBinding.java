/*
 * Binds a layout whose root is a NestedScrollView and exposes two ShapeableImageViews, a
 * ConstraintLayout and a TextView below it. bind, the only factory here, looks the four children
 * up by id. It returns a binding holding them, or throws a NullPointerException naming the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of fragment_earn_layout that EarnFragment reaches.
 */
public final class FragmentEarnLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView ivLogo;

  /**
   * This field is bound from id iv_logo_2. The underscore before the digit is dropped only in the
   * field name.
   */
  @NonNull
  public final ShapeableImageView ivLogo2;

  /**
   * This ConstraintLayout is a child view, distinct from the NestedScrollView root. Any listeners
   * on it are set by the owner, not in this class.
   */
  @NonNull
  public final ConstraintLayout layoutSelectAsset;

  @NonNull
  public final TextView tvAssetName;

  public FragmentEarnLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView ivLogo, @NonNull ShapeableImageView ivLogo2,
      @NonNull ConstraintLayout layoutSelectAsset, @NonNull TextView tvAssetName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivLogo2 = ivLogo2;
    this.layoutSelectAsset = layoutSelectAsset;
    this.tvAssetName = tvAssetName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Example: when iv_logo is present but iv_logo_2 is absent, the second lookup returns null and
   * id stays at the iv_logo_2 id. The message then names that id.
   */
  @NonNull
  public static FragmentEarnLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_2;
      ShapeableImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.layout_select_asset;
      ConstraintLayout layoutSelectAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentEarnLayoutBinding((NestedScrollView) rootView, ivLogo, ivLogo2,
          layoutSelectAsset, tvAssetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
