/*
 * Holds the root, an ImageView and a ShapeableImageView of an image preview layout, all supplied
 * by the caller through the constructor; the class has no inflate or bind method, so it makes no
 * ID lookup and does not check that the views belong together.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class DialogChatImagePreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeableImageView sivClose;

  public DialogChatImagePreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull ShapeableImageView sivClose) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.sivClose = sivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
