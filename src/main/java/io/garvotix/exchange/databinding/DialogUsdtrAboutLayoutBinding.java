/*
 * Holds a LinearLayout root, an ImageView and a TextView supplied through the constructor, which
 * takes the image before the text; there is no inflate or bind method, so no ID check is made.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogUsdtrAboutLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  public DialogUsdtrAboutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
