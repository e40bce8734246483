/*
 * Wraps ten child views, so their owner reaches them through fields: an edit field, an error row
 * with its icon and text, containers and two tag labels. bind looks up each id under the root
 * once, in a fixed order. The result is all-or-nothing: either every field is set and non-null, or
 * a NullPointerException names the first id that had no view. No state besides these references is
 * kept.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_x_tp_sl_input_layout, which TPSLInputClickListener inflates into itself.
 */
public final class ViewXTpSlInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatEditText edContent;

  @NonNull
  public final ImageView ivInputError;

  @NonNull
  public final LinearLayoutCompat layoutInputContainer;

  @NonNull
  public final LinearLayoutCompat layoutInputError;

  @NonNull
  public final LinearLayoutCompat llEd;

  @NonNull
  public final LinearLayoutCompat llInputMenu;

  @NonNull
  public final TextView tvInputError;

  @NonNull
  public final TextView tvInputMenuTitle;

  @NonNull
  public final TextView tvNegTag;

  @NonNull
  public final TextView tvPorTag;

  /**
   * Assigns eleven references, root included, without doing any lookup itself, so any views passed
   * here are used as they are.
   */
  public ViewXTpSlInputLayoutBinding(@NonNull View rootView, @NonNull AppCompatEditText edContent,
      @NonNull ImageView ivInputError, @NonNull LinearLayoutCompat layoutInputContainer,
      @NonNull LinearLayoutCompat layoutInputError, @NonNull LinearLayoutCompat llEd,
      @NonNull LinearLayoutCompat llInputMenu, @NonNull TextView tvInputError,
      @NonNull TextView tvInputMenuTitle, @NonNull TextView tvNegTag, @NonNull TextView tvPorTag) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.ivInputError = ivInputError;
    this.layoutInputContainer = layoutInputContainer;
    this.layoutInputError = layoutInputError;
    this.llEd = llEd;
    this.llInputMenu = llInputMenu;
    this.tvInputError = tvInputError;
    this.tvInputMenuTitle = tvInputMenuTitle;
    this.tvNegTag = tvNegTag;
    this.tvPorTag = tvPorTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXTpSlInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      AppCompatEditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_input_error;
      ImageView ivInputError = ViewBindings.findChildViewById(rootView, id);
      if (ivInputError == null) {
        break missingId;
      }

      id = R.id.layout_input_container;
      // The container and the error row are both typed LinearLayoutCompat. A view of another class
      // under either id throws ClassCastException on assignment.
      LinearLayoutCompat layoutInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputContainer == null) {
        break missingId;
      }

      id = R.id.layout_input_error;
      LinearLayoutCompat layoutInputError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputError == null) {
        break missingId;
      }

      id = R.id.ll_ed;
      LinearLayoutCompat llEd = ViewBindings.findChildViewById(rootView, id);
      if (llEd == null) {
        break missingId;
      }

      id = R.id.ll_input_menu;
      LinearLayoutCompat llInputMenu = ViewBindings.findChildViewById(rootView, id);
      if (llInputMenu == null) {
        break missingId;
      }

      id = R.id.tv_input_error;
      TextView tvInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputError == null) {
        break missingId;
      }

      id = R.id.tv_input_menu_title;
      TextView tvInputMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_neg_tag;
      // tv_neg_tag and tv_por_tag are looked up independently, so both must exist. A hidden view
      // still counts as found, because the lookup goes by id only.
      TextView tvNegTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNegTag == null) {
        break missingId;
      }

      id = R.id.tv_por_tag;
      TextView tvPorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPorTag == null) {
        break missingId;
      }

      // Returned only when all ten views were found; the statements after the block are skipped in
      // that case.
      return new ViewXTpSlInputLayoutBinding(rootView, edContent, ivInputError,
          layoutInputContainer, layoutInputError, llEd, llInputMenu, tvInputError,
          tvInputMenuTitle, tvNegTag, tvPorTag);
    }
    // getResourceName gives the full package:type/entry form, so the message shows the id as it is
    // named in the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
