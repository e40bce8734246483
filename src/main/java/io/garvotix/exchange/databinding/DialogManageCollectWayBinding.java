/*
 * Binds the dialog_manage_collect_way layout under a LinearLayout root: a back ImageView, a
 * RelativeLayout top bar, a bottom LinearLayoutCompat, an add row, a MaxHeightScrollView and a
 * RecyclerView. inflate creates the tree and passes the root to bind. bind looks up the six ids in
 * a fixed order and throws a NullPointerException naming the first one it cannot find; otherwise
 * it casts the root and builds the binding.
 */
package io.garvotix.exchange.databinding;

import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_manage_collect_way that ManageCollectWayDialogFragment reaches.
 */
public final class DialogManageCollectWayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llBottomAction;

  @NonNull
  public final LinearLayout llBtnAdd;

  @NonNull
  public final RelativeLayout llTopBar;

  @NonNull
  public final MaxHeightScrollView mhsvManagePayWay;

  @NonNull
  public final RecyclerView rvManageCollectionWay;

  /**
   * Stores the views as given. The annotations are not checked at runtime, so only bind's lookups
   * guarantee the fields are non-null.
   */
  public DialogManageCollectWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayoutCompat llBottomAction, @NonNull LinearLayout llBtnAdd,
      @NonNull RelativeLayout llTopBar, @NonNull MaxHeightScrollView mhsvManagePayWay,
      @NonNull RecyclerView rvManageCollectionWay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottomAction = llBottomAction;
    this.llBtnAdd = llBtnAdd;
    this.llTopBar = llTopBar;
    this.mhsvManagePayWay = mhsvManagePayWay;
    this.rvManageCollectionWay = rvManageCollectionWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageCollectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's type shape the root's layout
    // params, while still returning the layout root that bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_manage_collect_way, parent, false);
    // The @Nullable on parent holds only when attaching is off; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageCollectWayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayoutCompat llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.ll_btn_add;
      LinearLayout llBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAdd == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      // The result is cast to RelativeLayout on assignment, so a view of another type with this id
      // throws ClassCastException here, not the missing-view exception.
      RelativeLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.mhsv_manage_pay_way;
      MaxHeightScrollView mhsvManagePayWay = ViewBindings.findChildViewById(rootView, id);
      if (mhsvManagePayWay == null) {
        break missingId;
      }

      id = R.id.rv_manage_collection_way;
      // Last lookup; reaching the return below means all six ids resolved to views of the expected
      // types.
      RecyclerView rvManageCollectionWay = ViewBindings.findChildViewById(rootView, id);
      if (rvManageCollectionWay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogManageCollectWayBinding((LinearLayout) rootView, ivBack, llBottomAction,
          llBtnAdd, llTopBar, mhsvManagePayWay, rvManageCollectionWay);
    }
    // Runs only after a break, while id still holds the lookup that failed. For example, when the
    // RecyclerView is absent, the message ends with id/rv_manage_collection_way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
