/*
 * Binds an already inflated dialog_base_layout tree: a LinearLayout root with a FrameLayout, an
 * ImageView, an AppCompatTextView and four TextViews. The class offers only bind, so callers
 * inflate the layout themselves and pass its root in. bind resolves the seven children in order
 * and returns them together, or throws.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_base_layout that SampleDialogFragment reaches.
 */
public final class DialogBaseLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout after the cast; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A FrameLayout container found under the root; like the other fields, it is non-null whenever
   * the instance came from bind.
   */
  @NonNull
  public final FrameLayout dFmContent;

  @NonNull
  public final TextView dSubTitle;

  @NonNull
  public final TextView dTitle;

  /**
   * Typed as AppCompatTextView, so the view with id d_tv_close must be of that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dTvClose;

  @NonNull
  public final TextView dTvOk;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the references as given, with no null checks.
   */
  public DialogBaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dFmContent,
      @NonNull TextView dSubTitle, @NonNull TextView dTitle, @NonNull AppCompatTextView dTvClose,
      @NonNull TextView dTvOk, @NonNull ImageView ivWarn, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.dFmContent = dFmContent;
    this.dSubTitle = dSubTitle;
    this.dTitle = dTitle;
    this.dTvClose = dTvClose;
    this.dTvOk = dTvOk;
    this.ivWarn = ivWarn;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Children are searched below rootView, never the root itself; if d_fm_content is absent, id
      // stays R.id.d_fm_content and the throw names it.
      id = R.id.d_fm_content;
      FrameLayout dFmContent = ViewBindings.findChildViewById(rootView, id);
      if (dFmContent == null) {
        break missingId;
      }

      id = R.id.d_sub_title;
      TextView dSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dSubTitle == null) {
        break missingId;
      }

      id = R.id.d_title;
      TextView dTitle = ViewBindings.findChildViewById(rootView, id);
      if (dTitle == null) {
        break missingId;
      }

      id = R.id.d_tv_close;
      AppCompatTextView dTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dTvClose == null) {
        break missingId;
      }

      id = R.id.d_tv_ok;
      TextView dTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dTvOk == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogBaseLayoutBinding((LinearLayout) rootView, dFmContent, dSubTitle, dTitle,
          dTvClose, dTvOk, ivWarn, tvContent);
    }
    // Runs only after a break; the message is "Missing required view with ID: " followed by the
    // resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
