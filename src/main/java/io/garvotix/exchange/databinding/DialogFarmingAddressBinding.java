/*
 * Gives typed access to the views of the farming address dialog: a title, a QR area with its image
 * and a progress bar, an address text, and a copy button. The root and the constructor are
 * private, so a binding comes only from inflate or bind. bind checks each of the six children for
 * null before any binding is made.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_farming_address.
 */
public final class DialogFarmingAddressBinding implements ViewBinding {
  /**
   * Private so that the root is read only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final FrameLayout qrLayout;

  public final ImageView ivQrCode;

  public final ProgressBar loadingView;

  public final TextView addressText;

  public final MaterialButton btnCopy;

  /**
   * Private: only bind constructs this, and only after all six lookups return non-null.
   */
  private DialogFarmingAddressBinding(LinearLayout rootView, TextView tvTitle, FrameLayout qrLayout, ImageView ivQrCode, ProgressBar loadingView, TextView addressText, MaterialButton btnCopy) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.qrLayout = qrLayout;
    this.ivQrCode = ivQrCode;
    this.loadingView = loadingView;
    this.addressText = addressText;
    this.btnCopy = btnCopy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller gets a detached root.
   */
  public static DialogFarmingAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFarmingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_farming_address, parent, false);
    // parent must be non-null here; the inflater itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogFarmingAddressBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and the first miss stops the rest. If address_text is missing,
    // tv_title, qr_layout, iv_qr_code and loading_view have been found, btn_copy is not searched,
    // and the message names address_text.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      FrameLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The progress bar and QR image are only located here; their visibility and content are left
      // as the layout defines them.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFarmingAddressBinding((LinearLayout) rootView, tvTitle, qrLayout, ivQrCode, loadingView, addressText, btnCopy);
    }
    // The leftover id is turned into its package:type/entry name, for example
    // "<package>:id/btn_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
