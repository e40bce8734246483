/*
 * Holds typed references to the views of fm_overview_guide_list_layout: a LinearLayout root and
 * eight children, which are two buttons, one image, four text views and a plain view. inflate
 * builds the view tree and hands its root to bind. bind resolves each child id in a fixed order
 * and passes the results to the constructor, which stores them in final fields. If an id finds
 * nothing, bind stops there and throws a NullPointerException naming it, so bind never returns a
 * binding with a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fm_overview_guide_list_layout that OverviewGuideListFundsFragment reaches.
 */
public final class FmOverviewGuideListLayoutBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnGroup1Button;

  @NonNull
  public final Button btnGroup2Button;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvGroup1Text;

  @NonNull
  public final TextView tvGroup1Title;

  @NonNull
  public final TextView tvGroup2Text;

  @NonNull
  public final TextView tvGroup2Title;

  /**
   * Typed only as View, so callers need their own cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View viewGroup2;

  /**
   * Stores each reference as given and checks none of them; the non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public FmOverviewGuideListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGroup1Button, @NonNull Button btnGroup2Button, @NonNull ImageView ivImage,
      @NonNull TextView tvGroup1Text, @NonNull TextView tvGroup1Title,
      @NonNull TextView tvGroup2Text, @NonNull TextView tvGroup2Title, @NonNull View viewGroup2) {
    this.rootView = rootView;
    this.btnGroup1Button = btnGroup1Button;
    this.btnGroup2Button = btnGroup2Button;
    this.ivImage = ivImage;
    this.tvGroup1Text = tvGroup1Text;
    this.tvGroup1Title = tvGroup1Title;
    this.tvGroup2Text = tvGroup2Text;
    this.tvGroup2Title = tvGroup2Title;
    this.viewGroup2 = viewGroup2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmOverviewGuideListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asks to attach. The parent is used
    // only to build the root's layout params, and the add happens on the next lines, so the method
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fm_overview_guide_list_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmOverviewGuideListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break from anywhere in this block skips the return and falls through to the throw below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.btn_group1_button;
      // The declared type forces a cast on the generic result, so a view of another class with
      // this id throws ClassCastException instead of breaking out.
      Button btnGroup1Button = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup1Button == null) {
        break missingId;
      }

      id = R.id.btn_group2_button;
      Button btnGroup2Button = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup2Button == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_group1_text;
      TextView tvGroup1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup1Text == null) {
        break missingId;
      }

      id = R.id.tv_group1_title;
      TextView tvGroup1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup1Title == null) {
        break missingId;
      }

      id = R.id.tv_group2_text;
      TextView tvGroup2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup2Text == null) {
        break missingId;
      }

      id = R.id.tv_group2_title;
      TextView tvGroup2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup2Title == null) {
        break missingId;
      }

      id = R.id.view_group2;
      View viewGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmOverviewGuideListLayoutBinding((LinearLayout) rootView, btnGroup1Button,
          btnGroup2Button, ivImage, tvGroup1Text, tvGroup1Title, tvGroup2Text, tvGroup2Title,
          viewGroup2);
    }
    // Turns the int id into a name of the form <package>:id/tv_group1_text, for example when the
    // first three lookups succeed and tv_group1_text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
