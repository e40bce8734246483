/*
 * Holds ten views under a LinearLayout root: an ImageView, two LinearLayouts, a NestedScrollView,
 * five text views and a plain View. inflate builds the layout from its resource, adds it to a
 * parent only when asked, and then calls bind. bind resolves the ten ids in a fixed order and
 * throws at the first that finds no view. Otherwise it hands the references to the constructor,
 * which just stores them.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of base_max_height_bottom_dialog that BaseMaxHeightBottomDialogFragment reaches.
 */
public final class BaseMaxHeightBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LinearLayout llcBottom;

  @NonNull
  public final TextView mBtnCancel;

  @NonNull
  public final TextView mBtnConfirm;

  @NonNull
  public final NestedScrollView svMaxHeightFragment;

  @NonNull
  public final TextView tvLeftAction;

  @NonNull
  public final TextView tvMiddleAction;

  @NonNull
  public final TextView tvRightAction;

  /**
   * Typed as plain View, so any view class under v_title_line satisfies the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View vTitleLine;

  /**
   * The NonNull marks are not checked at runtime; this stores whatever it gets, and bind calls it
   * only once all ten lookups have succeeded.
   */
  public BaseMaxHeightBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTitleBar,
      @NonNull LinearLayout llcBottom, @NonNull TextView mBtnCancel, @NonNull TextView mBtnConfirm,
      @NonNull NestedScrollView svMaxHeightFragment, @NonNull TextView tvLeftAction,
      @NonNull TextView tvMiddleAction, @NonNull TextView tvRightAction, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTitleBar = llTitleBar;
    this.llcBottom = llcBottom;
    this.mBtnCancel = mBtnCancel;
    this.mBtnConfirm = mBtnConfirm;
    this.svMaxHeightFragment = svMaxHeightFragment;
    this.tvLeftAction = tvLeftAction;
    this.tvMiddleAction = tvMiddleAction;
    this.tvRightAction = tvRightAction;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMaxHeightBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachment off, so the root's layout params come
    // from it; adding is left to the explicit addView.
    View root = inflater.inflate(R.layout.base_max_height_bottom_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static BaseMaxHeightBottomDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Breaking out skips the return and reaches the throw; the String declared afterwards reuses
    // the name missingId, which is legal because labels and variables live in different
    // namespaces.
    missingId: {
      id = R.id.iv_close;
      // iv_close is also bound by DialogAboutTiredSettingLayoutBinding; the search covers only
      // views below this root, so the two layouts resolve it independently.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.llc_bottom;
      LinearLayout llcBottom = ViewBindings.findChildViewById(rootView, id);
      if (llcBottom == null) {
        break missingId;
      }

      id = R.id.m_btn_cancel;
      TextView mBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mBtnCancel == null) {
        break missingId;
      }

      id = R.id.m_btn_confirm;
      TextView mBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mBtnConfirm == null) {
        break missingId;
      }

      id = R.id.sv_max_height_fragment;
      NestedScrollView svMaxHeightFragment = ViewBindings.findChildViewById(rootView, id);
      if (svMaxHeightFragment == null) {
        break missingId;
      }

      id = R.id.tv_left_action;
      TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAction == null) {
        break missingId;
      }

      id = R.id.tv_middle_action;
      TextView tvMiddleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleAction == null) {
        break missingId;
      }

      id = R.id.tv_right_action;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BaseMaxHeightBottomDialogBinding((LinearLayout) rootView, ivClose, llTitleBar,
          llcBottom, mBtnCancel, mBtnConfirm, svMaxHeightFragment, tvLeftAction, tvMiddleAction,
          tvRightAction, vTitleLine);
    }
    // Example: if m_btn_cancel is absent, id still holds it when the break fires, the six later
    // ids are never checked, and the message names m_btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
