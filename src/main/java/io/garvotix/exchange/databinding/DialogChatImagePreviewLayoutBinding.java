package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Built only through the constructor. The caller supplies both image views already located in the
 * layout.
 */
public final class DialogChatImagePreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  public DialogChatImagePreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
