/*
 * Holds typed references to the views of the activity_withdraw_address_list layout: a toolbar, a
 * SmartRefreshLayout, a RecyclerView, and a LinearLayout row with two MaterialButtons. An instance
 * comes from inflate, which inflates the layout and hands the root to bind, or from bind directly
 * when the layout already exists. bind searches the root for each view in a fixed order and stops
 * at the first one it cannot find. Because the constructor is private and reached only after every
 * check, each constructed binding holds six non-null views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Adding a withdrawal address: coin, token (for synthetic coins), chain, address, memo and label.
 */
public final class ActivityWithdrawAddressListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final LinearLayout actionLayout;

  public final MaterialButton btnManage;

  public final MaterialButton btnAdd;

  /**
   * Private, so only bind builds one. The two MaterialButtons share a type, so swapping btnManage
   * and btnAdd in a call still compiles but wires each field to the other button.
   */
  private ActivityWithdrawAddressListBinding(LinearLayout rootView, Toolbar toolbar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, LinearLayout actionLayout, MaterialButton btnManage, MaterialButton btnAdd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.actionLayout = actionLayout;
    this.btnManage = btnManage;
    this.btnAdd = btnAdd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawAddressListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawAddressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_withdraw_address_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityWithdrawAddressListBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so a view of another class under this id fails here with
      // ClassCastException rather than with the missing-view exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_manage;
      MaterialButton btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      return new ActivityWithdrawAddressListBinding((LinearLayout) rootView, toolbar, refreshLayout, recyclerView, actionLayout, btnManage, btnAdd);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing refresh layout ends
    // the message in ":id/refresh_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
