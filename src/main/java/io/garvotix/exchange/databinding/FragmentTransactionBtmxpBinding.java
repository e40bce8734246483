/*
 * Creates or wraps the fragment_transaction_btmxp view tree. inflate builds the tree and always
 * hands its root to bind, and bind collects five children or fails on the first missing id. One of
 * those children, found under balance_layout, is wrapped in its own nested binding rather than
 * stored as a plain view. The result groups that section with a refresh layout, a list container,
 * a recycler and an empty-state widget.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * ASDP balance header: total and available amount with their fiat value.
 */
public final class FragmentTransactionBtmxpBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under balance_layout, so its inner views are
   * reached through this object.
   */
  public final LayoutBtmxpBalanceBinding balanceLayout;

  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  private FragmentTransactionBtmxpBinding(LinearLayout rootView, LayoutBtmxpBalanceBinding balanceLayout, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut that inflates with no parent and no attaching.
   */
  public static FragmentTransactionBtmxpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTransactionBtmxpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so that the call returns the layout's own root,
    // which bind needs. When a parent is given, it still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.fragment_transaction_btmxp, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent, or addView throws a
      // NullPointerException. The one-argument overload passes null together with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FragmentTransactionBtmxpBinding bind(View rootView) {
    int id;
    // A break from any lookup below leaves id holding that lookup's resource id for the error
    // path.
    missingId: {
      id = R.id.balance_layout;
      View balanceLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayoutView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws happens before
      // list_container is checked.
      LayoutBtmxpBalanceBinding balanceLayout = LayoutBtmxpBalanceBinding.bind(balanceLayoutView);

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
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

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException, and only after
      // every child lookup has already passed.
      return new FragmentTransactionBtmxpBinding((LinearLayout) rootView, balanceLayout, listContainer, refreshLayout, recyclerView, emptyLayout);
    }
    // Reached only through a break, and turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
