/*
 * Wraps one inflated item_payment_info tree, holding final references to its root LinearLayout and
 * eight children. They are a ConstraintLayout, an EditText, three ImageViews, a nested
 * LinearLayout and two TextViews. inflate creates the tree and calls bind. bind resolves each
 * child by id in a fixed order and constructs the binding only when every lookup succeeds. A
 * missing child becomes a NullPointerException naming its id, so no field is ever left null.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_payment_info that a_2 reaches.
 */
public final class ItemPaymentInfoBinding implements ViewBinding {
  /**
   * Always the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInfoContent;

  /**
   * Typed as EditText, so the view under et_info_content must be an EditText or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final EditText etInfoContent;

  @NonNull
  public final ImageView ivPasteInfo;

  @NonNull
  public final ImageView ivUploadIcon;

  @NonNull
  public final ImageView ivUploadedImg;

  @NonNull
  public final LinearLayout llUploadFile;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * The three ImageView parameters are matched to fields only by position; swapping ivUploadIcon
   * and ivUploadedImg in the call from bind would compile but exchange the two images.
   */
  public ItemPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInfoContent, @NonNull EditText etInfoContent,
      @NonNull ImageView ivPasteInfo, @NonNull ImageView ivUploadIcon,
      @NonNull ImageView ivUploadedImg, @NonNull LinearLayout llUploadFile,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clInfoContent = clInfoContent;
    this.etInfoContent = etInfoContent;
    this.ivPasteInfo = ivPasteInfo;
    this.ivUploadIcon = ivUploadIcon;
    this.ivUploadedImg = ivUploadedImg;
    this.llUploadFile = llUploadFile;
    this.tvInfoTitle = tvInfoTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent for layout params without attaching; attaching is done below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // A break from any check skips the return at the end of this labeled block and goes straight
      // to the throw, with id still holding the failed lookup.
      id = R.id.cl_info_content;
      // The lookup's generic type follows this assignment, so a view with this id that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContent == null) {
        break missingId;
      }

      id = R.id.et_info_content;
      EditText etInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (etInfoContent == null) {
        break missingId;
      }

      id = R.id.iv_paste_info;
      ImageView ivPasteInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPasteInfo == null) {
        break missingId;
      }

      id = R.id.iv_upload_icon;
      ImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadIcon == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_img;
      ImageView ivUploadedImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadedImg == null) {
        break missingId;
      }

      id = R.id.ll_upload_file;
      LinearLayout llUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFile == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemPaymentInfoBinding((LinearLayout) rootView, clInfoContent, etInfoContent,
          ivPasteInfo, ivUploadIcon, ivUploadedImg, llUploadFile, tvInfoTitle, tvUpload);
    }
    // Example: everything through iv_upload_icon is found but iv_uploaded_img is not, so the
    // message ends with a name shaped like package:id/iv_uploaded_img and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
