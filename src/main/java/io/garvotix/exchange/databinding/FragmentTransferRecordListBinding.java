/*
 * Creates or wraps the fragment_transfer_record_list view tree. inflate builds the tree and always
 * passes its root to bind. bind finds a sort-menu filter, a list container, a refresh layout, a
 * recycler and an EmptyLayout under fixed ids, and throws on the first one missing. The view types
 * match the transfer-funds binding, but the ids for the filter and the empty-state widget differ:
 * filter_view and status_view.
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
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

/**
 * Views of fragment_transfer_record_list.
 */
public final class FragmentTransferRecordListBinding implements ViewBinding {
  /**
   * Private; callers use getRoot.
   */
  private final LinearLayout rootView;

  public final SortMenuAdapterView filterView;

  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Comes from R.id.status_view, not state_view, so the ids are not interchangeable between the
   * two transfer layouts.
   */
  public final EmptyLayout statusView;

  private FragmentTransferRecordListBinding(LinearLayout rootView, SortMenuAdapterView filterView, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout statusView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTransferRecordListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTransferRecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. Attaching is done
    // by hand just below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_transfer_record_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FragmentTransferRecordListBinding bind(View rootView) {
    int id;
    // The lookups run in declaration order, and the first null result jumps past the return to the
    // error path.
    missingId: {
      id = R.id.filter_view;
      SortMenuAdapterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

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

      id = R.id.status_view;
      EmptyLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the inflated root is a LinearLayout.
      return new FragmentTransferRecordListBinding((LinearLayout) rootView, filterView, listContainer, refreshLayout, recyclerView, statusView);
    }
    // The id still holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
