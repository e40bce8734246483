/*
 * Holds typed references to the views of activity_withdraw_address_manage: a toolbar, a nested
 * LayoutAddressSearchBinding, a SmartRefreshLayout, a RecyclerView and an add button. inflate
 * creates the layout without attaching it unless asked, then passes the root to bind. bind looks
 * up each view in order and throws on the first one it cannot find. The search area is the only
 * part exposed as another binding instead of as a plain view.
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
 * Search box of the address book.
 */
public final class ActivityWithdrawAddressManageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  /**
   * Built by bind from the view found under search_layout, so the search views are reached as
   * searchLayout's fields rather than through this class.
   */
  public final LayoutAddressSearchBinding searchLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final MaterialButton btnAdd;

  private ActivityWithdrawAddressManageBinding(LinearLayout rootView, Toolbar toolbar, LayoutAddressSearchBinding searchLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, MaterialButton btnAdd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchLayout = searchLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.btnAdd = btnAdd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawAddressManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawAddressManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding by hand keeps attaching under the caller's attachToParent
    // flag, while the inflater can still build layout params for parent.
    View root = inflater.inflate(R.layout.activity_withdraw_address_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityWithdrawAddressManageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Found as a plain View because only the nested binding needs to reach its children.
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // Runs only after the null check above, so a missing search_layout is reported by this
      // method. Any exception raised inside LayoutAddressSearchBinding.bind passes straight out of
      // this one.
      LayoutAddressSearchBinding searchLayout = LayoutAddressSearchBinding.bind(searchLayoutView);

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

      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all five lookups succeed.
      return new ActivityWithdrawAddressManageBinding((LinearLayout) rootView, toolbar, searchLayout, refreshLayout, recyclerView, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
