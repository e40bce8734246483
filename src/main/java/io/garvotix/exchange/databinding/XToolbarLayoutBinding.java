/*
 * Gives direct references to the three child views of a toolbar layout so callers skip repeated
 * lookups. bind resolves each view under the inflated root in a fixed order. It either returns a
 * binding with every field set or throws, so a caller never gets one holding a null view. getRoot
 * returns the same view the lookups started from.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of x_toolbar_layout, which XToolBar inflates into itself.
 */
public final class XToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * present.
   */
  public XToolbarLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the back icon, then the subtitle, then the title. Breaking out of the labeled block
   * skips the return and falls through to the throw. If both tv_sub_title and tv_title are absent,
   * the message names tv_sub_title.
   */
  @NonNull
  public static XToolbarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new XToolbarLayoutBinding(rootView, ivBack, tvSubTitle, tvTitle);
    }
    // Resources.getResourceName returns the full name in package:type/entry form, so the message
    // carries more than the bare id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
