/*
 * Wraps the dialog_staking_filter tree and exposes two LinearLayout containers, a close image,
 * four text views, three RecyclerViews and two MaterialButtons as typed fields. The constructor is
 * private, so every instance comes from bind, called directly or through either inflate. bind
 * calls the constructor only after all twelve lookups return a view. A missing view ends bind with
 * a NullPointerException naming its id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * All staking products: search, help and filter over the product list.
 */
public final class DialogStakingFilterBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleRow;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final TextView tvSortTitle;

  /**
   * The binding sets no adapter or layout manager on the three RecyclerViews; those come from the
   * layout or the caller.
   */
  public final RecyclerView rvSort;

  public final TextView tvCategoryTitle;

  public final RecyclerView rvCategory;

  public final TextView tvStatusTitle;

  public final RecyclerView rvStatus;

  public final LinearLayout buttons;

  public final MaterialButton btnReset;

  public final MaterialButton btnConfirm;

  /**
   * Private, so a binding with null fields cannot be built from outside; bind is its only caller.
   */
  private DialogStakingFilterBinding(LinearLayout rootView, LinearLayout titleRow, TextView tvTitle, ImageView ivClose, TextView tvSortTitle, RecyclerView rvSort, TextView tvCategoryTitle, RecyclerView rvCategory, TextView tvStatusTitle, RecyclerView rvStatus, LinearLayout buttons, MaterialButton btnReset, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.titleRow = titleRow;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvSortTitle = tvSortTitle;
    this.rvSort = rvSort;
    this.tvCategoryTitle = tvCategoryTitle;
    this.rvCategory = rvCategory;
    this.tvStatusTitle = tvStatusTitle;
    this.rvStatus = rvStatus;
    this.buttons = buttons;
    this.btnReset = btnReset;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogStakingFilterBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  public static DialogStakingFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind casts, rather than
    // parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_staking_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogStakingFilterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_row;
      // Lookups follow the field order, so if title_row and btn_confirm are both missing,
      // title_row is the one reported.
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      // Assigning to RecyclerView casts the found view, so a view of another class under rv_sort
      // throws ClassCastException here rather than the missing-view exception.
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached after all twelve lookups pass. The cast requires the layout root to be a
      // LinearLayout and is checked only once every child has been found.
      return new DialogStakingFilterBinding((LinearLayout) rootView, titleRow, tvTitle, ivClose, tvSortTitle, rvSort, tvCategoryTitle, rvCategory, tvStatusTitle, rvStatus, buttons, btnReset, btnConfirm);
    }
    // id still holds the failed lookup, because break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
