/*
 * Gives typed access to the views of the earn filter dialog: a title row with its title and close
 * icon, two titled lists, and a confirm button. Both the constructor and the root field are
 * private. As a result, instances come only from inflate or bind, and bind checks every child view
 * for null before constructing. The root is reachable only through getRoot.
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
 * Views of dialog_earn_filter.
 */
public final class DialogEarnFilterBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleRow;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final TextView tvRiskTitle;

  public final RecyclerView rvRisk;

  public final TextView tvStatusTitle;

  public final RecyclerView rvStatus;

  public final MaterialButton btnConfirm;

  /**
   * Private, so a binding exists only after bind has found every one of the eight child views.
   */
  private DialogEarnFilterBinding(LinearLayout rootView, LinearLayout titleRow, TextView tvTitle, ImageView ivClose, TextView tvRiskTitle, RecyclerView rvRisk, TextView tvStatusTitle, RecyclerView rvStatus, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.titleRow = titleRow;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvRiskTitle = tvRiskTitle;
    this.rvRisk = rvRisk;
    this.tvStatusTitle = tvStatusTitle;
    this.rvStatus = rvStatus;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached.
   */
  public static DialogEarnFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEarnFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflater's return value as the layout root rather than
    // the parent. The manual addView below then handles attachment, and in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_earn_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogEarnFilterBinding bind(View rootView) {
    int id;
    // id tracks the current lookup, so after a break it holds the failed one. If both rv_risk and
    // btn_confirm are absent, the break comes at the fifth lookup, and the message names rv_risk.
    missingId: {
      id = R.id.title_row;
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

      id = R.id.tv_risk_title;
      TextView tvRiskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTitle == null) {
        break missingId;
      }

      id = R.id.rv_risk;
      // This class sets neither an adapter nor a layout manager on rvRisk or rvStatus; that is
      // left to whoever uses the binding.
      RecyclerView rvRisk = ViewBindings.findChildViewById(rootView, id);
      if (rvRisk == null) {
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

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogEarnFilterBinding((LinearLayout) rootView, titleRow, tvTitle, ivClose, tvRiskTitle, rvRisk, tvStatusTitle, rvStatus, btnConfirm);
    }
    // getResourceName yields the package:type/entry form of the failed id, for example
    // "<package>:id/rv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
