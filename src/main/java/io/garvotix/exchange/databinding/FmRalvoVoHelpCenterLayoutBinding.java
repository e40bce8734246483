/*
 * Holds typed references to the LinearLayoutCompat root, two image views and one text view of
 * fm_ralvo_vo_help_center_layout, filled in by bind, which throws a NullPointerException naming
 * the first of the three ids it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fm_ralvo_vo_help_center_layout that CopyHelpCenterFragment reaches.
 */
public final class FmRalvoVoHelpCenterLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as LinearLayoutCompat, so callers can use that class's API without a cast
   * of their own.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvText;

  public FmRalvoVoHelpCenterLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCenter, @NonNull ImageView ivTop, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivTop = ivTop;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so the caller inflates the layout and passes its root; the
   * lookups then run in the order iv_center, iv_top, tv_text.
   */
  @NonNull
  public static FmRalvoVoHelpCenterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FmRalvoVoHelpCenterLayoutBinding((LinearLayoutCompat) rootView, ivCenter, ivTop,
          tvText);
    }
    // Reached only if one of the three lookups broke out; a missing iv_top, for example, leaves id
    // at R.id.iv_top, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
