package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

/**
 * Typed view references for fragment_balance_wd_list_layout. The included header is exposed as its
 * own binding in headerBinding, not as loose fields.
 */
public final class FragmentBalanceWdListLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final EmptyLayout emptyLayout;

  public final HeadviewBalanceWithdrawDepositHistoryLayoutBinding headerBinding;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final SortMenuAdapterView sortMenu;

  /**
   * The parameter order differs from the field order, with headerBinding last. Callers must pass
   * arguments by this signature.
   */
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
    // attachToRoot is false, so parent only supplies layout params and the caller attaches the
    // returned root.
    View rootView = inflater.inflate(R.layout.fragment_balance_wd_list_layout, parent, false);
    int id;
    // Each lookup sets id before its null check. A break therefore leaves id naming the first
    // missing view, and later lookups are never attempted.
    missingId: {
      // app_bar is only checked for presence and is not kept in the binding. A layout without it
      // still makes inflate throw.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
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

      // The included header layout is bound here; its missing views are reported against the header.
      LinearLayout headerRoot = (LinearLayout) viewHeaderWithdrawDepositHistory;
      // The header keeps its own id variable and label, so a missing header child is reported
      // separately from a missing outer view.
      int headerId;
      missingHeaderId: {
        headerId = R.id.ll_btmx;
        LinearLayout llBtmx = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (llBtmx == null) {
          break missingHeaderId;
        }

        headerId = R.id.rl_circulating_assets;
        RelativeLayout rlCirculatingAssets = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (rlCirculatingAssets == null) {
          break missingHeaderId;
        }

        headerId = R.id.rl_locking_assets;
        RelativeLayout rlLockingAssets = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (rlLockingAssets == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_available;
        TextView tvAvailable = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvAvailable == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_available_cny;
        TextView tvAvailableCny = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvAvailableCny == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_circulating_assets;
        TextView tvCirculatingAssets = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvCirculatingAssets == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_locking_assets;
        TextView tvLockingAssets = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvLockingAssets == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_title_history;
        TextView tvTitleHistory = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvTitleHistory == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_total;
        TextView tvTotal = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvTotal == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_total_cny;
        TextView tvTotalCny = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvTotalCny == null) {
          break missingHeaderId;
        }

        headerId = R.id.tv_withdraw_record;
        TextView tvWithdrawRecord = ViewBindings.findChildViewById(viewHeaderWithdrawDepositHistory, headerId);
        if (tvWithdrawRecord == null) {
          break missingHeaderId;
        }

        // headerRoot fills both of the first two arguments.
        HeadviewBalanceWithdrawDepositHistoryLayoutBinding binding_headerBinding = new HeadviewBalanceWithdrawDepositHistoryLayoutBinding(headerRoot,
            headerRoot, llBtmx, tvAvailable, tvAvailableCny, tvCirculatingAssets,
            tvLockingAssets, tvTitleHistory, tvTotal, tvTotalCny, tvWithdrawRecord);

        // The layout root must be a LinearLayoutCompat or this cast throws ClassCastException.
        return new FragmentBalanceWdListLayoutBinding((LinearLayoutCompat) rootView, emptyLayout,
            recyclerView, smartRefreshLayout, sortMenu, binding_headerBinding);
      }
      // The name is resolved from headerId, giving a message such as "Missing required view with
      // ID: <package>:id/tv_total".
      String missingHeaderName = viewHeaderWithdrawDepositHistory.getResources().getResourceName(headerId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderName));
    }
    // A missing view fails fast with NullPointerException instead of returning a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
