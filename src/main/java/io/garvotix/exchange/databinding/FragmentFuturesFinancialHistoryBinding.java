/*
 * Holds a SmartRefreshLayout, a RecyclerView and an EmptyLayout under a FrameLayout root for the
 * financial history layout. Both inflate paths lead to bind, which checks the three ids in that
 * order before casting the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

public final class FragmentFuturesFinancialHistoryBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  public FragmentFuturesFinancialHistoryBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  public static FragmentFuturesFinancialHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind gets the layout root, then attaches it to parent on request.
   * attachToParent true needs a non-null parent.
   */
  public static FragmentFuturesFinancialHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_futures_financial_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFuturesFinancialHistoryBinding bind(View rootView) {
    int id;
    missingId: {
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
      // The root must be a FrameLayout here, or the cast throws ClassCastException after all three
      // lookups have passed.
      return new FragmentFuturesFinancialHistoryBinding((FrameLayout) rootView, refreshLayout, recyclerView, emptyLayout);
    }
    // Example: if only empty_layout is absent, id is R.id.empty_layout at this point, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
