/*
 * Wraps an inflated fragment_you_asset_layout and keeps typed references to its root LinearLayout,
 * one SwitchCompat and two text views. inflate builds the view tree and passes its root to bind.
 * bind looks up each required view by ID under that root, and if one is absent it leaves the
 * labelled block and throws a NullPointerException naming that ID. Use fields only from an
 * instance that bind returned, because the public constructor checks nothing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_you_asset_layout that AssetTextColorListener reaches.
 */
public final class FragmentYouAssetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat scAppYourAsset;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvBasic;

  public FragmentYouAssetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat scAppYourAsset, @NonNull TextView tvAdvanced,
      @NonNull TextView tvBasic) {
    this.rootView = rootView;
    this.scAppYourAsset = scAppYourAsset;
    this.tvAdvanced = tvAdvanced;
    this.tvBasic = tvBasic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouAssetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent while still
    // returning the inflated root; with true it would return parent, which is not this layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_you_asset_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, even though the parameter allows null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouAssetLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookup order decides the message: if both tv_advanced and tv_basic are absent, only
    // tv_advanced is reported, because the block is left at the first null.
    missingId: {
      id = R.id.sc_app_your_asset;
      SwitchCompat scAppYourAsset = ViewBindings.findChildViewById(rootView, id);
      if (scAppYourAsset == null) {
        break missingId;
      }

      id = R.id.tv_advanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentYouAssetLayoutBinding((LinearLayout) rootView, scAppYourAsset, tvAdvanced,
          tvBasic);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
