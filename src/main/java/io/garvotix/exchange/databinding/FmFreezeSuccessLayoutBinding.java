/*
 * Binds a LinearLayout-rooted layout with a MaterialButton and a TextView. The class offers only
 * bind, so the caller supplies a root that is already inflated. bind checks bt_oky and then
 * tv_sub_title, and throws NullPointerException naming the first one absent.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fm_freeze_success_layout that FreezeActivity reaches.
 */
public final class FmFreezeSuccessLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btOky;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Only stores references. Nothing here verifies the arguments, so the presence checks exist only
   * in bind.
   */
  public FmFreezeSuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btOky, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btOky = btOky;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFreezeSuccessLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.bt_oky;
      MaterialButton btOky = ViewBindings.findChildViewById(rootView, id);
      if (btOky == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // The cast on assignment means a tv_sub_title view of a non-TextView class fails with
      // ClassCastException.
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmFreezeSuccessLayoutBinding((LinearLayout) rootView, btOky, tvSubTitle);
    }
    // For example, if bt_oky is present and tv_sub_title is missing, the message ends with
    // ":id/tv_sub_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
