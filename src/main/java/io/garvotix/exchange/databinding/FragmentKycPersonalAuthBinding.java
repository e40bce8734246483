/*
 * Holds typed references to 25 views under a LinearLayout root: three CardViews, two ImageViews, a
 * nested LinearLayout, four MaterialButtons and fifteen TextViews. inflate builds the tree from
 * the layout resource and passes its root to bind, which looks the views up by id in field order
 * and throws naming the first id it cannot find. When all 25 are found, the constructor stores
 * them in final fields and getRoot returns the root. Nothing here reads or changes the views
 * afterwards.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_kyc_personal_auth that KycPersonalAuthFragment reaches.
 */
public final class FragmentKycPersonalAuthBinding implements ViewBinding {
  /**
   * This field is public and final, and it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardCurrentKycLevel;

  @NonNull
  public final CardView cardKyc1VerifyStatus;

  @NonNull
  public final CardView cardKyc2VerifyStatus;

  @NonNull
  public final ImageView ivKyc1AuthResult;

  @NonNull
  public final ImageView ivKyc2AuthResult;

  /**
   * This is a LinearLayout found by id under the root, distinct from rootView; the root itself is
   * never matched by the lookups in bind.
   */
  @NonNull
  public final LinearLayout layoutVerifyStatusTips;

  @NonNull
  public final MaterialButton mbtAuthAgain;

  @NonNull
  public final MaterialButton mbtBeginAuthKyc1;

  @NonNull
  public final MaterialButton mbtBeginAuthKyc2;

  @NonNull
  public final MaterialButton mbtModifyInfo;

  @NonNull
  public final TextView tvAuthContactService;

  @NonNull
  public final TextView tvCurrentKycLevel;

  @NonNull
  public final TextView tvFailedReason;

  @NonNull
  public final TextView tvKyc1Info1;

  @NonNull
  public final TextView tvKyc1Info2;

  @NonNull
  public final TextView tvKyc1TipsTitle1;

  @NonNull
  public final TextView tvKyc1TipsTitle2;

  @NonNull
  public final TextView tvKyc1VerifyStatus;

  @NonNull
  public final TextView tvKyc2Info1;

  @NonNull
  public final TextView tvKyc2Info2;

  @NonNull
  public final TextView tvKyc2Info3;

  @NonNull
  public final TextView tvKyc2TipsTitle1;

  @NonNull
  public final TextView tvKyc2TipsTitle2;

  @NonNull
  public final TextView tvKyc2VerifyStatus;

  @NonNull
  public final TextView tvVerifyStatusTips;

  /**
   * The 26 parameters are stored exactly as given. Several share a type, so swapping two TextView
   * arguments compiles but binds the wrong view.
   */
  public FragmentKycPersonalAuthBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCurrentKycLevel, @NonNull CardView cardKyc1VerifyStatus,
      @NonNull CardView cardKyc2VerifyStatus, @NonNull ImageView ivKyc1AuthResult,
      @NonNull ImageView ivKyc2AuthResult, @NonNull LinearLayout layoutVerifyStatusTips,
      @NonNull MaterialButton mbtAuthAgain, @NonNull MaterialButton mbtBeginAuthKyc1,
      @NonNull MaterialButton mbtBeginAuthKyc2, @NonNull MaterialButton mbtModifyInfo,
      @NonNull TextView tvAuthContactService, @NonNull TextView tvCurrentKycLevel,
      @NonNull TextView tvFailedReason, @NonNull TextView tvKyc1Info1,
      @NonNull TextView tvKyc1Info2, @NonNull TextView tvKyc1TipsTitle1,
      @NonNull TextView tvKyc1TipsTitle2, @NonNull TextView tvKyc1VerifyStatus,
      @NonNull TextView tvKyc2Info1, @NonNull TextView tvKyc2Info2, @NonNull TextView tvKyc2Info3,
      @NonNull TextView tvKyc2TipsTitle1, @NonNull TextView tvKyc2TipsTitle2,
      @NonNull TextView tvKyc2VerifyStatus, @NonNull TextView tvVerifyStatusTips) {
    // Each field takes its matching parameter. Being final, the holder cannot be repointed to
    // other views later.
    this.rootView = rootView;
    this.cardCurrentKycLevel = cardCurrentKycLevel;
    this.cardKyc1VerifyStatus = cardKyc1VerifyStatus;
    this.cardKyc2VerifyStatus = cardKyc2VerifyStatus;
    this.ivKyc1AuthResult = ivKyc1AuthResult;
    this.ivKyc2AuthResult = ivKyc2AuthResult;
    this.layoutVerifyStatusTips = layoutVerifyStatusTips;
    this.mbtAuthAgain = mbtAuthAgain;
    this.mbtBeginAuthKyc1 = mbtBeginAuthKyc1;
    this.mbtBeginAuthKyc2 = mbtBeginAuthKyc2;
    this.mbtModifyInfo = mbtModifyInfo;
    this.tvAuthContactService = tvAuthContactService;
    this.tvCurrentKycLevel = tvCurrentKycLevel;
    this.tvFailedReason = tvFailedReason;
    this.tvKyc1Info1 = tvKyc1Info1;
    this.tvKyc1Info2 = tvKyc1Info2;
    this.tvKyc1TipsTitle1 = tvKyc1TipsTitle1;
    this.tvKyc1TipsTitle2 = tvKyc1TipsTitle2;
    this.tvKyc1VerifyStatus = tvKyc1VerifyStatus;
    this.tvKyc2Info1 = tvKyc2Info1;
    this.tvKyc2Info2 = tvKyc2Info2;
    this.tvKyc2Info3 = tvKyc2Info3;
    this.tvKyc2TipsTitle1 = tvKyc2TipsTitle1;
    this.tvKyc2TipsTitle2 = tvKyc2TipsTitle2;
    this.tvKyc2VerifyStatus = tvKyc2VerifyStatus;
    this.tvVerifyStatusTips = tvVerifyStatusTips;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycPersonalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params. The attach
    // happens through addView below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_kyc_personal_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentKycPersonalAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // This is a labeled block. A break leaves it for the throw with id still set to the failing
    // lookup, and its only normal exit is the return.
    missingId: {
      id = R.id.card_current_kyc_level;
      // findChildViewById searches beneath rootView, not rootView itself. With duplicate ids the
      // first match in child order wins, and a non-CardView under this id throws
      // ClassCastException.
      CardView cardCurrentKycLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrentKycLevel == null) {
        break missingId;
      }

      id = R.id.card_kyc1_verify_status;
      CardView cardKyc1VerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardKyc1VerifyStatus == null) {
        break missingId;
      }

      // card_kyc1_verify_status and card_kyc2_verify_status are separate ids, and each is
      // required.
      id = R.id.card_kyc2_verify_status;
      CardView cardKyc2VerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardKyc2VerifyStatus == null) {
        break missingId;
      }

      id = R.id.iv_kyc1_auth_result;
      ImageView ivKyc1AuthResult = ViewBindings.findChildViewById(rootView, id);
      if (ivKyc1AuthResult == null) {
        break missingId;
      }

      // iv_kyc2_auth_result follows iv_kyc1_auth_result, and both ImageViews must exist.
      id = R.id.iv_kyc2_auth_result;
      ImageView ivKyc2AuthResult = ViewBindings.findChildViewById(rootView, id);
      if (ivKyc2AuthResult == null) {
        break missingId;
      }

      id = R.id.layout_verify_status_tips;
      LinearLayout layoutVerifyStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyStatusTips == null) {
        break missingId;
      }

      // The four MaterialButton lookups run one after another, from mbt_auth_again to
      // mbt_modify_info.
      id = R.id.mbt_auth_again;
      MaterialButton mbtAuthAgain = ViewBindings.findChildViewById(rootView, id);
      if (mbtAuthAgain == null) {
        break missingId;
      }

      id = R.id.mbt_begin_auth_kyc1;
      MaterialButton mbtBeginAuthKyc1 = ViewBindings.findChildViewById(rootView, id);
      if (mbtBeginAuthKyc1 == null) {
        break missingId;
      }

      id = R.id.mbt_begin_auth_kyc2;
      MaterialButton mbtBeginAuthKyc2 = ViewBindings.findChildViewById(rootView, id);
      if (mbtBeginAuthKyc2 == null) {
        break missingId;
      }

      id = R.id.mbt_modify_info;
      MaterialButton mbtModifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbtModifyInfo == null) {
        break missingId;
      }

      // This is the eleventh lookup and the first of the fifteen TextViews.
      id = R.id.tv_auth_contact_service;
      TextView tvAuthContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContactService == null) {
        break missingId;
      }

      id = R.id.tv_current_kyc_level;
      TextView tvCurrentKycLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentKycLevel == null) {
        break missingId;
      }

      // bind checks presence only; the visibility and text of each view are left as the layout set
      // them.
      id = R.id.tv_failed_reason;
      TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedReason == null) {
        break missingId;
      }

      // The kyc1 text views come before the kyc2 ones, so with gaps in both groups the message
      // names a kyc1 id.
      id = R.id.tv_kyc1_info1;
      TextView tvKyc1Info1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc1Info1 == null) {
        break missingId;
      }

      id = R.id.tv_kyc1_info2;
      TextView tvKyc1Info2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc1Info2 == null) {
        break missingId;
      }

      id = R.id.tv_kyc1_tips_title1;
      TextView tvKyc1TipsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc1TipsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_kyc1_tips_title2;
      TextView tvKyc1TipsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc1TipsTitle2 == null) {
        break missingId;
      }

      // tv_kyc1_verify_status closes the kyc1 text group.
      id = R.id.tv_kyc1_verify_status;
      TextView tvKyc1VerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc1VerifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_kyc2_info1;
      TextView tvKyc2Info1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc2Info1 == null) {
        break missingId;
      }

      id = R.id.tv_kyc2_info2;
      TextView tvKyc2Info2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc2Info2 == null) {
        break missingId;
      }

      // tv_kyc2_info3 has no kyc1 counterpart among these lookups, but it is required like the
      // rest.
      id = R.id.tv_kyc2_info3;
      TextView tvKyc2Info3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc2Info3 == null) {
        break missingId;
      }

      id = R.id.tv_kyc2_tips_title1;
      TextView tvKyc2TipsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc2TipsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_kyc2_tips_title2;
      TextView tvKyc2TipsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc2TipsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_kyc2_verify_status;
      TextView tvKyc2VerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc2VerifyStatus == null) {
        break missingId;
      }

      // This is the last of the 25 lookups. For example, if mbt_modify_info and
      // tv_verify_status_tips are both absent, the break fires at mbt_modify_info, the tenth
      // lookup, and this one never runs.
      id = R.id.tv_verify_status_tips;
      TextView tvVerifyStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyStatusTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentKycPersonalAuthBinding((LinearLayout) rootView, cardCurrentKycLevel,
          cardKyc1VerifyStatus, cardKyc2VerifyStatus, ivKyc1AuthResult, ivKyc2AuthResult,
          layoutVerifyStatusTips, mbtAuthAgain, mbtBeginAuthKyc1, mbtBeginAuthKyc2, mbtModifyInfo,
          tvAuthContactService, tvCurrentKycLevel, tvFailedReason, tvKyc1Info1, tvKyc1Info2,
          tvKyc1TipsTitle1, tvKyc1TipsTitle2, tvKyc1VerifyStatus, tvKyc2Info1, tvKyc2Info2,
          tvKyc2Info3, tvKyc2TipsTitle1, tvKyc2TipsTitle2, tvKyc2VerifyStatus, tvVerifyStatusTips);
    }
    // This is reached only through a break; getResourceName renders the failing id as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries one id, however many views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
