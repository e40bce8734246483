/*
 * Holds typed references to the views of one inflated dialog layout: a ConstraintLayout root, a
 * MaterialButton, two Groups, an ImageButton, an ImageView and four TextViews. bind looks up each
 * required child by id and stops at the first one it cannot find. In that case it throws a
 * NullPointerException that names the id; otherwise it builds the binding from the views it found.
 * Every field is final and set once, so a binding keeps pointing at the views of the tree that was
 * passed to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_dialog_auth_tips_layout that AuthTipsBottomDialogFragment reaches.
 */
public final class FragmentDialogAuthTipsLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnKnow;

  /**
   * A ConstraintLayout Group sets visibility on the views it references, so changing
   * groupStepOne's visibility changes all of them together. groupStepTwo below does the same for
   * its own set.
   */
  @NonNull
  public final Group groupStepOne;

  @NonNull
  public final Group groupStepTwo;

  /**
   * Declared as ImageButton, so the iv_close view in this layout must be an ImageButton or a
   * subclass. Any other type fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepOneTitle;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvStepTwoTitle;

  /**
   * Copies each argument into its final field without checking it. bind only passes views it found
   * under the same root.
   */
  public FragmentDialogAuthTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnKnow, @NonNull Group groupStepOne, @NonNull Group groupStepTwo,
      @NonNull ImageButton ivClose, @NonNull ImageView ivStepOne, @NonNull TextView tvStepOne,
      @NonNull TextView tvStepOneTitle, @NonNull TextView tvStepTwo,
      @NonNull TextView tvStepTwoTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.groupStepOne = groupStepOne;
    this.groupStepTwo = groupStepTwo;
    this.ivClose = ivClose;
    this.ivStepOne = ivStepOne;
    this.tvStepOne = tvStepOne;
    this.tvStepOneTitle = tvStepOneTitle;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoTitle = tvStepTwoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if only tv_step_two is absent, the seven lookups before it succeed and id holds the
   * tv_step_two id. The message then ends with that id's resource name, which has the
   * package:type/entry form.
   */
  @NonNull
  public static FragmentDialogAuthTipsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of their ids, starting with btn_know. When several views
      // are absent, only the earliest in that order is reported.
      id = R.id.btn_know;
      MaterialButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.group_step_one;
      Group groupStepOne = ViewBindings.findChildViewById(rootView, id);
      if (groupStepOne == null) {
        break missingId;
      }

      id = R.id.group_step_two;
      Group groupStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupStepTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_step_one;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_one_title;
      TextView tvStepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_step_two_title;
      TextView tvStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentDialogAuthTipsLayoutBinding((ConstraintLayout) rootView, btnKnow,
          groupStepOne, groupStepTwo, ivClose, ivStepOne, tvStepOne, tvStepOneTitle, tvStepTwo,
          tvStepTwoTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message. This line runs
    // only after some lookup has returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // No value is returned on this path, so a binding with a null field cannot be built. The
    // constructor is reached only after every lookup has succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
