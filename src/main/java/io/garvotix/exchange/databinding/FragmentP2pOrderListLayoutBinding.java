/*
 * Groups the views of an order list under a LinearLayout root: an empty-state layout, a
 * SmartRefreshLayout, the order RecyclerView and a sort menu view. inflate creates the tree from
 * fragment_p2p_order_list_layout and hands it to bind. bind resolves the four children in order
 * and constructs the binding, or throws naming the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.P2PSortMenuAdapterView;

/**
 * Views of fragment_p2p_order_list_layout that P2pOrderListFragment reaches.
 */
public final class FragmentP2pOrderListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvP2pOrder;

  /**
   * Declared as P2PSortMenuAdapterView, so the view with id sort_menu must be of that class. A
   * view of another type fails with a ClassCastException at the assignment in bind, not with the
   * missing-view message.
   */
  @NonNull
  public final P2PSortMenuAdapterView sortMenu;

  public FragmentP2pOrderListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvP2pOrder, @NonNull P2PSortMenuAdapterView sortMenu) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.rvP2pOrder = rvP2pOrder;
    this.sortMenu = sortMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent so the layout parameters are resolved, but does not attach. If
   * attachToParent is true, the caller must supply a non-null parent.
   */
  @NonNull
  public static FragmentP2pOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_p2p_order_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with empty_layout and refresh_layout present but rv_p2p_order absent, the block
   * breaks after the third lookup and sort_menu is never searched.
   */
  @NonNull
  public static FragmentP2pOrderListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_p2p_order;
      RecyclerView rvP2pOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvP2pOrder == null) {
        break missingId;
      }

      id = R.id.sort_menu;
      P2PSortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentP2pOrderListLayoutBinding((LinearLayout) rootView, emptyLayout,
          refreshLayout, rvP2pOrder, sortMenu);
    }
    // Reached only through a break. The full resource name makes the error point at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
