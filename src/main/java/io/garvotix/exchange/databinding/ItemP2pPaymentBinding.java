/*
 * Binds the item_p2p_payment layout, a ConstraintLayout root with two ShapeableImageViews, an
 * ImageView and a TextView. inflate creates the tree without attaching, adds it to parent when
 * asked, and delegates to bind. bind also works on trees inflated elsewhere. It checks four ids in
 * order and returns a binding only if each resolves, otherwise throwing a NullPointerException
 * with the first unresolved id's name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemP2pPaymentBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Holds the rootView constructor argument; getRoot returns it typed as View.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivBg;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivChecked;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivPaymentLogo;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvPaymentName;

  public ItemP2pPaymentBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivBg,
      @androidx.annotation.NonNull android.widget.ImageView ivChecked,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivPaymentLogo,
      @androidx.annotation.NonNull android.widget.TextView tvPaymentName) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.ivChecked = ivChecked;
    this.ivPaymentLogo = ivPaymentLogo;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemP2pPaymentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so a break carries the failed id to the error path below.
    missingId: {
      id = R.id.iv_bg;
      com.google.android.material.imageview.ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      android.widget.ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // This id and R.id.tvPaymentName are written in camelCase, unlike iv_bg and iv_checked, so
      // they must match the layout's android:id values exactly as spelled.
      id = R.id.ivPaymentLogo;
      com.google.android.material.imageview.ShapeableImageView ivPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      android.widget.TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; reaching it means all four views were found.
      return new ItemP2pPaymentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivBg, ivChecked, ivPaymentLogo, tvPaymentName);
    }
    // With ivPaymentLogo absent, for example, the first two checks pass and the message names
    // R.id.ivPaymentLogo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Carries no nullness annotations, but parent may be null only when attachToParent is false,
   * since addView is called on it otherwise.
   */
  public static ItemP2pPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but false returns the item root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.item_p2p_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
