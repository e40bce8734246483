/*
 * Keeps references to fourteen child views of fm_email_regsiter_layout and its LinearLayout root.
 * They cover email and password inputs, a password strength view, a referral section, a check box
 * and the sign-up button. Instances come from bind, which takes an already inflated root and looks
 * up each id in a fixed order. bind casts each view to its field type and either returns the
 * binding or throws naming the first id it could not find. Only bind creates instances from a view
 * tree, so the caller inflates and attaches the layout itself.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.garvotix.exchange.widget.input.PassWordStrengthView;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Views of fm_email_regsiter_layout that InputTextWatcher reaches.
 */
public final class FmEmailRegsiterLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this object, the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as the platform AutoCompleteTextView, so any subclass at asdEmail passes, while
   * etRecommend below must be the AppCompat class or a subclass of it.
   */
  @NonNull
  public final AutoCompleteTextView asdEmail;

  @NonNull
  public final XInputEditTextLayout asdPassword;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final CheckBox cbReg;

  @NonNull
  public final AppCompatAutoCompleteTextView etRecommend;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageView ivReferralArrow;

  /**
   * layoutRecommend and etRecommend are looked up by their own ids; bind does not check that the
   * text field sits inside that TextInputLayout.
   */
  @NonNull
  public final TextInputLayout layoutRecommend;

  @NonNull
  public final FrameLayout layoutReferralOptional;

  /**
   * LinearLayoutCompat does not extend LinearLayout, so the view at this id must be the compat
   * class or a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat layoutReferralOptionalTitle;

  @NonNull
  public final PassWordStrengthView passwordStrengthView;

  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvRefundRate;

  /**
   * Stores each reference as given with no checks; only bind guarantees every argument was found
   * under one root with the declared type.
   */
  public FmEmailRegsiterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView asdEmail, @NonNull XInputEditTextLayout asdPassword,
      @NonNull MaterialButton btnSignup, @NonNull CheckBox cbReg,
      @NonNull AppCompatAutoCompleteTextView etRecommend, @NonNull ImageButton ibClear,
      @NonNull ImageView ivReferralArrow, @NonNull TextInputLayout layoutRecommend,
      @NonNull FrameLayout layoutReferralOptional,
      @NonNull LinearLayoutCompat layoutReferralOptionalTitle,
      @NonNull PassWordStrengthView passwordStrengthView, @NonNull TextView tvErrorEmail,
      @NonNull TextView tvRead, @NonNull TextView tvRefundRate) {
    this.rootView = rootView;
    this.asdEmail = asdEmail;
    this.asdPassword = asdPassword;
    this.btnSignup = btnSignup;
    this.cbReg = cbReg;
    this.etRecommend = etRecommend;
    this.ibClear = ibClear;
    this.ivReferralArrow = ivReferralArrow;
    this.layoutRecommend = layoutRecommend;
    this.layoutReferralOptional = layoutReferralOptional;
    this.layoutReferralOptionalTitle = layoutReferralOptionalTitle;
    this.passwordStrengthView = passwordStrengthView;
    this.tvErrorEmail = tvErrorEmail;
    this.tvRead = tvRead;
    this.tvRefundRate = tvRefundRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already hold the inflated layout; bind only reads it and neither adds nor
   * removes views.
   */
  @NonNull
  public static FmEmailRegsiterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks to the error code after this block; the return inside runs only
    // when all fourteen views were found.
    missingId: {
      id = R.id.asdEmail;
      AutoCompleteTextView asdEmail = ViewBindings.findChildViewById(rootView, id);
      if (asdEmail == null) {
        break missingId;
      }

      id = R.id.asdPassword;
      // The result is cast to XInputEditTextLayout on assignment, so a plain input at asdPassword
      // throws ClassCastException rather than the missing-view error.
      XInputEditTextLayout asdPassword = ViewBindings.findChildViewById(rootView, id);
      if (asdPassword == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.cb_reg;
      CheckBox cbReg = ViewBindings.findChildViewById(rootView, id);
      if (cbReg == null) {
        break missingId;
      }

      id = R.id.et_recommend;
      AppCompatAutoCompleteTextView etRecommend = ViewBindings.findChildViewById(rootView, id);
      if (etRecommend == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_referral_arrow;
      ImageView ivReferralArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralArrow == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      TextInputLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layout_referral_optional;
      FrameLayout layoutReferralOptional = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralOptional == null) {
        break missingId;
      }

      id = R.id.layout_referral_optional_title;
      LinearLayoutCompat layoutReferralOptionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralOptionalTitle == null) {
        break missingId;
      }

      id = R.id.password_strength_view;
      PassWordStrengthView passwordStrengthView = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthView == null) {
        break missingId;
      }

      id = R.id.tv_error_email;
      TextView tvErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmail == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_refund_rate;
      TextView tvRefundRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmEmailRegsiterLayoutBinding((LinearLayout) rootView, asdEmail, asdPassword,
          btnSignup, cbReg, etRecommend, ibClear, ivReferralArrow, layoutRecommend,
          layoutReferralOptional, layoutReferralOptionalTitle, passwordStrengthView, tvErrorEmail,
          tvRead, tvRefundRate);
    }
    // getResourceName gives package:id/name, so a tree lacking every view produces a message
    // ending in id/asdEmail, the first id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
