/*
 * Collects five child views under one object: an icon, three text views and a content container.
 * bind looks them up under the root in the order the fields are declared. It either builds the
 * binding or throws, naming the first id it did not find, and the fields never change afterwards.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of view_x_nup_input_layout, which XNupSatInputLayout inflates into itself.
 */
public final class ViewXNupInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Keeps the references unchecked; only bind guarantees that each one was found.
   */
  public ViewXNupInputLayoutBinding(@NonNull View rootView, @NonNull ShapeableImageView ivIcon,
      @NonNull TextView tvAssetCode, @NonNull TextView tvAssetName, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAssetCode = tvAssetCode;
    this.tvAssetName = tvAssetName;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXNupInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The view must be a ShapeableImageView: any other view class under iv_icon fails this
      // assignment with ClassCastException.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ViewXNupInputLayoutBinding(rootView, ivIcon, tvAssetCode, tvAssetName, tvTitle,
          viewContent);
    }
    // The name comes from the resource table, so the bindings that share R.id.tv_title all produce
    // the same text for it. The binding class in the stack trace is what tells them apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
