/*
 * Holds ten views under a LinearLayout root: an ImageView, four LinearLayouts and five text views.
 * inflate builds the layout from its resource, attaches it to a parent only on request, and passes
 * the new root to bind. bind resolves the ten ids in a fixed order and throws at the first with no
 * view. Otherwise it gives all references to the constructor, which stores them as received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_about_tired_setting_layout that AboutTiredSettingFragment reaches.
 */
public final class DialogAboutTiredSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Each of the four LinearLayout fields must be found as a LinearLayout; the generic lookup in
   * bind casts on assignment, so another view class under such an id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutEarning;

  @NonNull
  public final LinearLayout layoutMyAssets;

  @NonNull
  public final LinearLayout layoutPerAsset;

  @NonNull
  public final LinearLayout layoutTiredSetting;

  @NonNull
  public final TextView tvEarning;

  @NonNull
  public final TextView tvEarningTitle;

  @NonNull
  public final TextView tvEstApy;

  @NonNull
  public final TextView tvPerAssetTitle;

  @NonNull
  public final TextView tvRewardTips;

  /**
   * Stores the references without checking them; bind reaches this only after all ten lookups have
   * returned a view.
   */
  public DialogAboutTiredSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutEarning,
      @NonNull LinearLayout layoutMyAssets, @NonNull LinearLayout layoutPerAsset,
      @NonNull LinearLayout layoutTiredSetting, @NonNull TextView tvEarning,
      @NonNull TextView tvEarningTitle, @NonNull TextView tvEstApy,
      @NonNull TextView tvPerAssetTitle, @NonNull TextView tvRewardTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutEarning = layoutEarning;
    this.layoutMyAssets = layoutMyAssets;
    this.layoutPerAsset = layoutPerAsset;
    this.layoutTiredSetting = layoutTiredSetting;
    this.tvEarning = tvEarning;
    this.tvEarningTitle = tvEarningTitle;
    this.tvEstApy = tvEstApy;
    this.tvPerAssetTitle = tvPerAssetTitle;
    this.tvRewardTips = tvRewardTips;
  }

  /**
   * Covariant override: callers get the LinearLayout root that bind received, with no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutTiredSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the parent only supplies layout params for the root; the explicit
    // addView below does the adding.
    View root = inflater.inflate(R.layout.dialog_about_tired_setting_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The add happens first, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogAboutTiredSettingLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break skips the return and lands on the throw; reusing missingId as the later String's
    // name is legal, since Java separates label names from variable names.
    missingId: {
      // iv_close is also bound in BaseMaxHeightBottomDialogBinding; each search covers only the
      // tree under its own root.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_earning;
      LinearLayout layoutEarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarning == null) {
        break missingId;
      }

      id = R.id.layout_my_assets;
      LinearLayout layoutMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAssets == null) {
        break missingId;
      }

      id = R.id.layout_per_asset;
      LinearLayout layoutPerAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerAsset == null) {
        break missingId;
      }

      id = R.id.layout_tired_setting;
      LinearLayout layoutTiredSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiredSetting == null) {
        break missingId;
      }

      id = R.id.tv_earning;
      TextView tvEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvEarning == null) {
        break missingId;
      }

      id = R.id.tv_earning_title;
      TextView tvEarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningTitle == null) {
        break missingId;
      }

      id = R.id.tv_est_apy;
      TextView tvEstApy = ViewBindings.findChildViewById(rootView, id);
      if (tvEstApy == null) {
        break missingId;
      }

      id = R.id.tv_per_asset_title;
      TextView tvPerAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_tips;
      TextView tvRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAboutTiredSettingLayoutBinding((LinearLayout) rootView, ivClose,
          layoutEarning, layoutMyAssets, layoutPerAsset, layoutTiredSetting, tvEarning,
          tvEarningTitle, tvEstApy, tvPerAssetTitle, tvRewardTips);
    }
    // Example: with layout_per_asset absent, iv_close and the two LinearLayouts before it resolve,
    // the six later ids are not checked, and the message names layout_per_asset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
