/*
 * Gathers thirteen child views, each looked up once, so callers can show, hide or fill them
 * through plain fields: an edit field, a logo, three containers and eight text views. bind runs
 * one lookup per id in alphabetical id order and builds the binding only when every lookup
 * returned a view. Otherwise it throws with the resource name of the first missing id. The fields
 * are final, so a binding stays tied to the root it was bound to, and a new root needs a new call
 * to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of view_x_spend_input_layout, which SpendInputClickListener inflates into itself.
 */
public final class ViewXSpendInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatEditText edContent;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llEd;

  @NonNull
  public final LinearLayoutCompat llErrorView;

  @NonNull
  public final LinearLayoutCompat llInputMenu;

  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final TextView tvFullMenuTips;

  @NonNull
  public final TextView tvInputErrorContent;

  @NonNull
  public final TextView tvInputErrorSub;

  @NonNull
  public final TextView tvInputMenuSubTitle;

  @NonNull
  public final TextView tvInputMenuTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsd;

  /**
   * Takes the views in the same order bind finds them. No argument is checked, so passing null
   * leaves a field null despite its annotation.
   */
  public ViewXSpendInputLayoutBinding(@NonNull View rootView, @NonNull AppCompatEditText edContent,
      @NonNull ShapeableImageView ivLogo, @NonNull LinearLayoutCompat llEd,
      @NonNull LinearLayoutCompat llErrorView, @NonNull LinearLayoutCompat llInputMenu,
      @NonNull TextView tvAssets, @NonNull TextView tvFullMenuTips,
      @NonNull TextView tvInputErrorContent, @NonNull TextView tvInputErrorSub,
      @NonNull TextView tvInputMenuSubTitle, @NonNull TextView tvInputMenuTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUsd) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.ivLogo = ivLogo;
    this.llEd = llEd;
    this.llErrorView = llErrorView;
    this.llInputMenu = llInputMenu;
    this.tvAssets = tvAssets;
    this.tvFullMenuTips = tvFullMenuTips;
    this.tvInputErrorContent = tvInputErrorContent;
    this.tvInputErrorSub = tvInputErrorSub;
    this.tvInputMenuSubTitle = tvInputMenuSubTitle;
    this.tvInputMenuTitle = tvInputMenuTitle;
    this.tvTitle = tvTitle;
    this.tvUsd = tvUsd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXSpendInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      // Declared as AppCompatEditText, so the view with id ed_content must be that class or a
      // subclass, or this line throws ClassCastException.
      AppCompatEditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_ed;
      LinearLayoutCompat llEd = ViewBindings.findChildViewById(rootView, id);
      if (llEd == null) {
        break missingId;
      }

      // ll_error_view and ll_input_menu are separate required ids. A layout without either
      // container fails bind entirely rather than leaving just that field empty.
      id = R.id.ll_error_view;
      LinearLayoutCompat llErrorView = ViewBindings.findChildViewById(rootView, id);
      if (llErrorView == null) {
        break missingId;
      }

      id = R.id.ll_input_menu;
      LinearLayoutCompat llInputMenu = ViewBindings.findChildViewById(rootView, id);
      if (llInputMenu == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_full_menu_tips;
      TextView tvFullMenuTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFullMenuTips == null) {
        break missingId;
      }

      id = R.id.tv_input_error_content;
      TextView tvInputErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInputErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_input_error_sub;
      TextView tvInputErrorSub = ViewBindings.findChildViewById(rootView, id);
      if (tvInputErrorSub == null) {
        break missingId;
      }

      id = R.id.tv_input_menu_sub_title;
      TextView tvInputMenuSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMenuSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_menu_title;
      TextView tvInputMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMenuTitle == null) {
        break missingId;
      }

      // R.id.tv_title is the same id the other bindings here look up. The search goes by id only,
      // so it finds whichever view under this root carries it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      TextView tvUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvUsd == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Most arguments are
      // TextView, so a swap would still compile and would bind the wrong views.
      return new ViewXSpendInputLayoutBinding(rootView, edContent, ivLogo, llEd, llErrorView,
          llInputMenu, tvAssets, tvFullMenuTips, tvInputErrorContent, tvInputErrorSub,
          tvInputMenuSubTitle, tvInputMenuTitle, tvTitle, tvUsd);
    }
    // Runs only after a break from the block, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
