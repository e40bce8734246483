/*
 * Wraps a LinearLayout-rooted layout for a pay-method screen with a top bar, icons, a symbol row,
 * a scroll container with a RecyclerView, two texts and a bottom action area. inflate builds the
 * tree and forwards its root to bind. bind looks up twelve children in a fixed order and only then
 * constructs the binding; the first absent id aborts with an exception that names it. The binding
 * keeps the references and does no setup of its own, such as giving the RecyclerView an adapter.
 */
package io.garvotix.exchange.databinding;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_add_pay_way that AddCollectWayDialogFragment reaches.
 */
public final class DialogAddPayWayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFaitIcon;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final ImageView ivPaymentSwitch;

  @NonNull
  public final LinearLayoutCompat llBottomAction;

  @NonNull
  public final LinearLayout llSymbol;

  /**
   * Typed as RelativeLayout, so the layout must use that class or a subclass for ll_top_bar
   * despite the prefix.
   */
  @NonNull
  public final RelativeLayout llTopBar;

  /**
   * Declared as a plain View, so any widget class under m_btn_save is accepted. Callers get only
   * View methods and must cast for anything more specific.
   */
  @NonNull
  public final View mBtnSave;

  @NonNull
  public final MaxHeightScrollView mhsvManagePayWay;

  @NonNull
  public final RecyclerView rvPaymentInfo;

  @NonNull
  public final TextView tvFaitName;

  @NonNull
  public final TextView tvPaymentTypeName;

  /**
   * The constructor takes twelve child views, with four ImageViews and two TextViews side by side.
   * The compiler cannot catch a swapped argument among same-typed neighbours, so the order must
   * match the field list.
   */
  public DialogAddPayWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFaitIcon, @NonNull ImageView ivPaymentIcon,
      @NonNull ImageView ivPaymentSwitch, @NonNull LinearLayoutCompat llBottomAction,
      @NonNull LinearLayout llSymbol, @NonNull RelativeLayout llTopBar, @NonNull View mBtnSave,
      @NonNull MaxHeightScrollView mhsvManagePayWay, @NonNull RecyclerView rvPaymentInfo,
      @NonNull TextView tvFaitName, @NonNull TextView tvPaymentTypeName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFaitIcon = ivFaitIcon;
    this.ivPaymentIcon = ivPaymentIcon;
    this.ivPaymentSwitch = ivPaymentSwitch;
    this.llBottomAction = llBottomAction;
    this.llSymbol = llSymbol;
    this.llTopBar = llTopBar;
    this.mBtnSave = mBtnSave;
    this.mhsvManagePayWay = mhsvManagePayWay;
    this.rvPaymentInfo = rvPaymentInfo;
    this.tvFaitName = tvFaitName;
    this.tvPaymentTypeName = tvPaymentTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; attaching is left to the addView step below, so bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.dialog_add_pay_way, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPayWayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Each lookup stops the whole bind on a null result, so ids later in the order are not even
      // searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fait_icon;
      ImageView ivFaitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFaitIcon == null) {
        break missingId;
      }

      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.iv_payment_switch;
      ImageView ivPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSwitch == null) {
        break missingId;
      }

      // The layout must declare this id as LinearLayoutCompat or a subclass; a plain LinearLayout
      // would fail the typed assignment with ClassCastException.
      id = R.id.ll_bottom_action;
      LinearLayoutCompat llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.ll_symbol;
      LinearLayout llSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llSymbol == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      RelativeLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can fail only on an absent id, never on the
      // view's class.
      id = R.id.m_btn_save;
      View mBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSave == null) {
        break missingId;
      }

      id = R.id.mhsv_manage_pay_way;
      // The view under this id must be the app's own MaxHeightScrollView class or a subclass; a
      // framework ScrollView would fail the assignment.
      MaxHeightScrollView mhsvManagePayWay = ViewBindings.findChildViewById(rootView, id);
      if (mhsvManagePayWay == null) {
        break missingId;
      }

      id = R.id.rv_payment_info;
      // The RecyclerView is only located; its adapter and layout manager are left to the caller.
      RecyclerView rvPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tv_fait_name;
      TextView tvFaitName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaitName == null) {
        break missingId;
      }

      id = R.id.tv_payment_type_name;
      TextView tvPaymentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTypeName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAddPayWayBinding((LinearLayout) rootView, ivBack, ivFaitIcon, ivPaymentIcon,
          ivPaymentSwitch, llBottomAction, llSymbol, llTopBar, mBtnSave, mhsvManagePayWay,
          rvPaymentInfo, tvFaitName, tvPaymentTypeName);
    }
    // Uses the id of the failed lookup to build a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
