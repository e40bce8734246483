/*
 * Collects six views of dialog_tired_setting_my_assets_layout under a LinearLayout root: an
 * ImageButton, two nested LinearLayouts, two TextViews and a plain View. inflate inflates the tree
 * detached, optionally adds the root to parent, then calls bind. bind resolves each id in a fixed
 * order, fails on the first one absent, and casts the root only after every lookup succeeds.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_tired_setting_my_assets_layout that TiredSettingMyAssetsFragment reaches.
 */
public final class DialogTiredSettingMyAssetsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout layoutPerAsset;

  @NonNull
  public final LinearLayout layoutTiredSetting;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vLine;

  /**
   * Stores the given references as they are; passing views from another tree makes the binding
   * point into that tree.
   */
  public DialogTiredSettingMyAssetsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout layoutPerAsset,
      @NonNull LinearLayout layoutTiredSetting, @NonNull TextView title, @NonNull TextView tvTips,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.layoutPerAsset = layoutPerAsset;
    this.layoutTiredSetting = layoutTiredSetting;
    this.title = title;
    this.tvTips = tvTips;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTiredSettingMyAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed although attaching waits for addView, so the root's layout_
    // attributes are read as layout params for that parent.
    View root = inflater.inflate(R.layout.dialog_tired_setting_my_assets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTiredSettingMyAssetsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.layout_per_asset;
      // layout_per_asset and layout_tired_setting must both be LinearLayout or a subclass; another
      // ViewGroup under either id throws ClassCastException, not the missing-view exception.
      LinearLayout layoutPerAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerAsset == null) {
        break missingId;
      }

      id = R.id.layout_tired_setting;
      LinearLayout layoutTiredSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiredSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_line;
      // v_line is typed as plain View, so any view class under this id passes.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogTiredSettingMyAssetsLayoutBinding((LinearLayout) rootView, ibClose,
          layoutPerAsset, layoutTiredSetting, title, tvTips, vLine);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
