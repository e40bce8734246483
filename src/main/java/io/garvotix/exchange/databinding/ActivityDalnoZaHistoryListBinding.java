/*
 * Gives typed access to the toolbar, list container, SmartRefreshLayout, RecyclerView and
 * EmptyLayout of activity_dalno_za_history_list. The private constructor is reached only from
 * bind, which either inflate overload calls with the inflated root. Bind checks the five children
 * in order and throws, naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Small-balance conversion: pick small balances and convert them to the platform token.
 */
public final class ActivityDalnoZaHistoryListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout statusView;

  private ActivityDalnoZaHistoryListBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout statusView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout params are dropped and the caller attaches the root.
   */
  public static ActivityDalnoZaHistoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then attaches only if asked; an attachToParent of
   * true needs a non-null parent.
   */
  public static ActivityDalnoZaHistoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dalno_za_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityDalnoZaHistoryListBinding bind(View rootView) {
    int id;
    // A break skips the return with id on the failed lookup. For example, if toolbar and
    // list_container are present but refresh_layout is absent, the message names refresh_layout.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // status_view is bound as an EmptyLayout. The generic lookup result is cast at this
      // assignment, so a view of another class with this id throws ClassCastException.
      id = R.id.status_view;
      EmptyLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDalnoZaHistoryListBinding((LinearLayout) rootView, toolbar, listContainer, refreshLayout, recyclerView, statusView);
    }
    // getResourceName turns the int id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
