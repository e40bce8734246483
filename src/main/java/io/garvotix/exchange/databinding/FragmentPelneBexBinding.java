/*
 * Holds six views of an inflated fragment_pelne_bex layout under a LinearLayout root: two
 * AsdEditedTextLayout inputs, a MaterialButton and two images. Only bind is provided, so the
 * caller inflates the layout and passes its root. bind resolves each id in turn and either builds
 * the instance or throws naming the first missing view.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.AsdEditedTextLayout;

/**
 * Views of fragment_pelne_bex that PelneBexClickListener reaches.
 */
public final class FragmentPelneBexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * asdGoogleCode and asdGoogleValue share a type, so only their order in the constructor and in
   * bind decides which view each field holds.
   */
  @NonNull
  public final AsdEditedTextLayout asdGoogleCode;

  @NonNull
  public final AsdEditedTextLayout asdGoogleValue;

  @NonNull
  public final MaterialButton btnBind;

  /**
   * ivCode and ivGoGooglePlay are both ImageViews, so the compiler cannot catch them being swapped
   * in a direct constructor call.
   */
  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivGoGooglePlay;

  public FragmentPelneBexBinding(@NonNull LinearLayout rootView,
      @NonNull AsdEditedTextLayout asdGoogleCode, @NonNull AsdEditedTextLayout asdGoogleValue,
      @NonNull MaterialButton btnBind, @NonNull ImageView ivCode,
      @NonNull ImageView ivGoGooglePlay) {
    this.rootView = rootView;
    this.asdGoogleCode = asdGoogleCode;
    this.asdGoogleValue = asdGoogleValue;
    this.btnBind = btnBind;
    this.ivCode = ivCode;
    this.ivGoGooglePlay = ivGoGooglePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up asd_google_code, asd_google_value, btn_bind, iv_code and iv_go_google_play in that
   * order. If btn_bind is missing, both input layouts have already been found, yet the message
   * names only btn_bind.
   */
  @NonNull
  public static FragmentPelneBexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.asd_google_code;
      AsdEditedTextLayout asdGoogleCode = ViewBindings.findChildViewById(rootView, id);
      if (asdGoogleCode == null) {
        break missingId;
      }

      id = R.id.asd_google_value;
      AsdEditedTextLayout asdGoogleValue = ViewBindings.findChildViewById(rootView, id);
      if (asdGoogleValue == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      MaterialButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_go_google_play;
      ImageView ivGoGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGoGooglePlay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentPelneBexBinding((LinearLayout) rootView, asdGoogleCode, asdGoogleValue,
          btnBind, ivCode, ivGoGooglePlay);
    }
    // Only a break reaches this point. getResourceName supplies the full resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
