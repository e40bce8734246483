/*
 * Gives typed access to six views of an inflated layout through final fields, filled once by bind.
 * bind checks each id under the root in a set order. It either returns the binding or stops at the
 * first missing view with a NullPointerException that names it.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_x_close_order_input_layout, which CloseOrderFocusListener inflates into itself.
 */
public final class ViewXCloseOrderInputLayoutBinding implements ViewBinding {
  /**
   * Kept as View, so bind stores its argument without casting and getRoot returns that same
   * object.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llEd;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCrypto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Performs no lookups or checks, so a binding built here holds whatever references the caller
   * passes.
   */
  public ViewXCloseOrderInputLayoutBinding(@NonNull View rootView, @NonNull EditText edContent,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llEd, @NonNull TextView tvAsset,
      @NonNull TextView tvCrypto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.ivLogo = ivLogo;
    this.llEd = llEd;
    this.tvAsset = tvAsset;
    this.tvCrypto = tvCrypto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Six lookups, each needing a view of the declared class or a subclass. The binding is created
   * only after the last one, tv_title, succeeds.
   */
  @NonNull
  public static ViewXCloseOrderInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // Any ImageView subclass with the id iv_logo satisfies this lookup, because the result is
      // only cast to ImageView.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_ed;
      LinearLayout llEd = ViewBindings.findChildViewById(rootView, id);
      if (llEd == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_crypto;
      TextView tvCrypto = ViewBindings.findChildViewById(rootView, id);
      if (tvCrypto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewXCloseOrderInputLayoutBinding(rootView, edContent, ivLogo, llEd, tvAsset,
          tvCrypto, tvTitle);
    }
    // If ll_ed were missing, ed_content and iv_logo would already have passed, and the message
    // would end with the resource name of ll_ed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
