/*
 * Inflates the balance withdraw/deposit list layout and resolves its children into final fields,
 * throwing if any required child is absent. inflate walks the ids one by one inside a labeled
 * block. The first lookup that returns null breaks out with id still set to that lookup, so the
 * exception names exactly the first missing view. The app bar must be present but is not kept in a
 * field, and the included header view is handed to its own binding's bind before the constructor
 * stores the references.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

public final class FragmentBalanceWdListLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final EmptyLayout emptyLayout;

  /**
   * A nested binding over the included header view rather than a view, so header children are
   * reached through it.
   */
  public final HeadviewBalanceWithdrawDepositHistoryLayoutBinding headerBinding;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final SortMenuAdapterView sortMenu;

  public FragmentBalanceWdListLayoutBinding(LinearLayoutCompat rootView,
      EmptyLayout emptyLayout, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, SortMenuAdapterView sortMenu,
      HeadviewBalanceWithdrawDepositHistoryLayoutBinding headerBinding) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortMenu = sortMenu;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentBalanceWdListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated detached (attachToParent false), so the parent only supplies layout params and
    // attaching is left to the caller.
    View rootView = inflater.inflate(R.layout.fragment_balance_wd_list_layout, parent, false);
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // The app bar is only checked for presence; a layout without it fails here even though no
      // field keeps it.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_menu;
      SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }

      id = R.id.view_header_withdraw_deposit_history;
      View viewHeaderWithdrawDepositHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderWithdrawDepositHistory == null) {
        break missingId;
      }

      // The included header layout is bound by its own binding, which names a missing header
      // child itself.
      HeadviewBalanceWithdrawDepositHistoryLayoutBinding binding_headerBinding =
          HeadviewBalanceWithdrawDepositHistoryLayoutBinding.bind(viewHeaderWithdrawDepositHistory);

      // The cast requires the layout root to be a LinearLayoutCompat, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentBalanceWdListLayoutBinding((LinearLayoutCompat) rootView, emptyLayout,
          recyclerView, smartRefreshLayout, sortMenu, binding_headerBinding);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
