/*
 * Collects the ten child views of the dialog_options_how_to_play_layout layout behind one object
 * with a LinearLayout root: six text views, three image views and a ViewPager2. inflate builds the
 * tree, optionally attaches it, and hands it to bind. bind performs ten id lookups in declaration
 * order and either builds the binding or throws a NullPointerException naming the first id not
 * found. The fields are final, so a binding always points to the views of the tree it was built
 * from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;

/**
 * Views of dialog_options_how_to_play_layout that OptionsHowToPlayFragment reaches.
 */
public final class DialogOptionsHowToPlayLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cb1 to cb5 are all typed TextView, so only TextView methods are available on them without a
   * cast.
   */
  @NonNull
  public final TextView cb1;

  @NonNull
  public final TextView cb2;

  @NonNull
  public final TextView cb3;

  @NonNull
  public final TextView cb4;

  @NonNull
  public final TextView cb5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvPlayNow;

  /**
   * The generic lookup result is cast to ViewPager2 when assigned, so the view at view_page2 must
   * be a ViewPager2 or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPage2;

  public DialogOptionsHowToPlayLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cb1,
      @NonNull TextView cb2, @NonNull TextView cb3, @NonNull TextView cb4, @NonNull TextView cb5,
      @NonNull ImageView ivClose, @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull TextView tvPlayNow, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.ivClose = ivClose;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.tvPlayNow = tvPlayNow;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsHowToPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than parent, which is the view
    // bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.dialog_options_how_to_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsHowToPlayLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block, so later lookups are skipped: a missing
    // iv_close stops the search before iv_last, iv_next, tv_play_now and view_page2 are tried.
    missingId: {
      id = R.id.cb1;
      TextView cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      TextView cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      TextView cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      TextView cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb5;
      TextView cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_play_now;
      TextView tvPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNow == null) {
        break missingId;
      }

      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogOptionsHowToPlayLayoutBinding((LinearLayout) rootView, cb1, cb2, cb3, cb4,
          cb5, ivClose, ivLast, ivNext, tvPlayNow, viewPage2);
    }
    // Reached only through a break; the id left by the last assignment names the view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
