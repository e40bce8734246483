/*
 * Binds an already-inflated tree whose root is a NestedScrollView, keeping the root and many
 * children under typed final fields. The children are a spinner, a ConstraintLayout, a chip, two
 * image views, nine LinearLayout rows, two MaterialButtons, a MaterialCardView, a SwitchButton and
 * nine TextViews. bind looks every id up beneath the root in the order the fields are declared. It
 * stops at the first id it cannot find and throws naming it; otherwise it casts the root and
 * builds the binding. getRoot returns that same root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Views of fragment_account_center_layout that AccountFragment reaches.
 */
public final class FragmentAccountCenterLayoutBinding implements ViewBinding {
  /**
   * A NestedScrollView has a single direct child, so every lookup below is resolved within that
   * child's subtree.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Declared AppCompatSpinner, so the asp view must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner asp;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final Chip cpVerifySuccess;

  /**
   * Typed as ShapeableImageView while ivNewVersion below is a plain ImageView; an ImageView under
   * iv_close breaks bind, though iv_new_version would accept a ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final ImageView ivNewVersion;

  /**
   * Nine LinearLayout rows follow; bind checks only that each id exists and is a LinearLayout, not
   * their order or nesting in the layout.
   */
  @NonNull
  public final LinearLayout llAnnouncementSetting;

  @NonNull
  public final LinearLayout llCellSetting;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llCustomService;

  @NonNull
  public final LinearLayout llJoinCommunity;

  @NonNull
  public final LinearLayout llMineShareApp;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llUnLogin;

  @NonNull
  public final MaterialButton mbtLogin;

  @NonNull
  public final MaterialButton mbtSignUp;

  /**
   * The view under md_verify_tips must be a MaterialCardView or subclass for bind to pass.
   */
  @NonNull
  public final MaterialCardView mdVerifyTips;

  /**
   * SwitchButton comes from the com.kyleduo.switchbutton library, so the layout must use that
   * widget under sc_theme.
   */
  @NonNull
  public final SwitchButton scTheme;

  @NonNull
  public final TextView tvDarkStatus;

  @NonNull
  public final TextView tvInvitationRake;

  @NonNull
  public final TextView tvMineFee;

  @NonNull
  public final TextView tvNameOrPhone;

  @NonNull
  public final TextView tvNowVersion;

  @NonNull
  public final TextView tvSafeCenter;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVerifySubTitle;

  @NonNull
  public final TextView tvVerifyTitle;

  /**
   * Public and unchecked: it stores the arguments without any lookup, so only bind guarantees that
   * all fields came from one tree.
   */
  public FragmentAccountCenterLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatSpinner asp, @NonNull ConstraintLayout clLogin,
      @NonNull Chip cpVerifySuccess, @NonNull ShapeableImageView ivClose,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout llAnnouncementSetting,
      @NonNull LinearLayout llCellSetting, @NonNull LinearLayout llCenter,
      @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llCustomService,
      @NonNull LinearLayout llJoinCommunity, @NonNull LinearLayout llMineShareApp,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llUnLogin,
      @NonNull MaterialButton mbtLogin, @NonNull MaterialButton mbtSignUp,
      @NonNull MaterialCardView mdVerifyTips, @NonNull SwitchButton scTheme,
      @NonNull TextView tvDarkStatus, @NonNull TextView tvInvitationRake,
      @NonNull TextView tvMineFee, @NonNull TextView tvNameOrPhone, @NonNull TextView tvNowVersion,
      @NonNull TextView tvSafeCenter, @NonNull TextView tvUid, @NonNull TextView tvVerifySubTitle,
      @NonNull TextView tvVerifyTitle) {
    this.rootView = rootView;
    this.asp = asp;
    this.clLogin = clLogin;
    this.cpVerifySuccess = cpVerifySuccess;
    this.ivClose = ivClose;
    this.ivNewVersion = ivNewVersion;
    this.llAnnouncementSetting = llAnnouncementSetting;
    this.llCellSetting = llCellSetting;
    this.llCenter = llCenter;
    this.llCheckUpdate = llCheckUpdate;
    this.llCustomService = llCustomService;
    this.llJoinCommunity = llJoinCommunity;
    this.llMineShareApp = llMineShareApp;
    this.llRate = llRate;
    this.llUnLogin = llUnLogin;
    this.mbtLogin = mbtLogin;
    this.mbtSignUp = mbtSignUp;
    this.mdVerifyTips = mdVerifyTips;
    this.scTheme = scTheme;
    this.tvDarkStatus = tvDarkStatus;
    this.tvInvitationRake = tvInvitationRake;
    this.tvMineFee = tvMineFee;
    this.tvNameOrPhone = tvNameOrPhone;
    this.tvNowVersion = tvNowVersion;
    this.tvSafeCenter = tvSafeCenter;
    this.tvUid = tvUid;
    this.tvVerifySubTitle = tvVerifySubTitle;
    this.tvVerifyTitle = tvVerifyTitle;
  }

  /**
   * Returns the root under its NestedScrollView type, narrowing the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Takes a root the caller has already inflated; with asp and tv_uid both missing, the message
   * names asp, the first id tried.
   */
  @NonNull
  public static FragmentAccountCenterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.asp;
      // The first lookup; each later one runs only if every earlier id was found.
      AppCompatSpinner asp = ViewBindings.findChildViewById(rootView, id);
      if (asp == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cp_verify_success;
      // The view under cp_verify_success must be a Chip or subclass, else ClassCastException at
      // this assignment.
      Chip cpVerifySuccess = ViewBindings.findChildViewById(rootView, id);
      if (cpVerifySuccess == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      // The ImageView type accepts ShapeableImageView and other ImageView subclasses under
      // iv_new_version.
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.ll_announcement_setting;
      LinearLayout llAnnouncementSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncementSetting == null) {
        break missingId;
      }

      id = R.id.ll_cell_setting;
      LinearLayout llCellSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCellSetting == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_custom_service;
      LinearLayout llCustomService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomService == null) {
        break missingId;
      }

      id = R.id.ll_join_community;
      LinearLayout llJoinCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llJoinCommunity == null) {
        break missingId;
      }

      id = R.id.ll_mine_share_app;
      LinearLayout llMineShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llMineShareApp == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_un_login;
      // ll_un_login is the last LinearLayout checked; a missing row earlier in the list hides
      // whether this one exists, since only one id is reported per failure.
      LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUnLogin == null) {
        break missingId;
      }

      id = R.id.mbt_login;
      // Declared MaterialButton; whatever view the layout inflates under mbt_login must be a
      // MaterialButton instance for the assignment's cast to pass.
      MaterialButton mbtLogin = ViewBindings.findChildViewById(rootView, id);
      if (mbtLogin == null) {
        break missingId;
      }

      id = R.id.mbt_sign_up;
      MaterialButton mbtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (mbtSignUp == null) {
        break missingId;
      }

      id = R.id.md_verify_tips;
      MaterialCardView mdVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (mdVerifyTips == null) {
        break missingId;
      }

      id = R.id.sc_theme;
      SwitchButton scTheme = ViewBindings.findChildViewById(rootView, id);
      if (scTheme == null) {
        break missingId;
      }

      id = R.id.tv_dark_status;
      TextView tvDarkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkStatus == null) {
        break missingId;
      }

      id = R.id.tv_invitation_rake;
      TextView tvInvitationRake = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationRake == null) {
        break missingId;
      }

      id = R.id.tv_mine_fee;
      TextView tvMineFee = ViewBindings.findChildViewById(rootView, id);
      if (tvMineFee == null) {
        break missingId;
      }

      id = R.id.tv_name_or_phone;
      TextView tvNameOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOrPhone == null) {
        break missingId;
      }

      id = R.id.tv_now_version;
      TextView tvNowVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNowVersion == null) {
        break missingId;
      }

      id = R.id.tv_safe_center;
      TextView tvSafeCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeCenter == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_verify_sub_title;
      TextView tvVerifySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      // Last lookup; reaching the return below means all ids were found.
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentAccountCenterLayoutBinding((NestedScrollView) rootView, asp, clLogin,
          cpVerifySuccess, ivClose, ivNewVersion, llAnnouncementSetting, llCellSetting, llCenter,
          llCheckUpdate, llCustomService, llJoinCommunity, llMineShareApp, llRate, llUnLogin,
          mbtLogin, mbtSignUp, mdVerifyTips, scTheme, tvDarkStatus, tvInvitationRake, tvMineFee,
          tvNameOrPhone, tvNowVersion, tvSafeCenter, tvUid, tvVerifySubTitle, tvVerifyTitle);
    }
    // Runs only after a break; getResourceName gives the package:id/name form, for example ending
    // id/tv_safe_center.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so bind never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
