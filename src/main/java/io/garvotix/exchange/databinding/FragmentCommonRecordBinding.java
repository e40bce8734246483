/*
 * Inflates the common record list layout and binds its empty view, list, refresh wrapper and sort
 * menu. It fails with a NullPointerException naming the first required child that is absent.
 * Lookups run in a fixed order inside a labeled block, so a layout missing several children
 * reports only the earliest one. The attaching overload delegates to the detached inflate and adds
 * the root to the parent afterwards.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

public final class FragmentCommonRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final SortMenuAdapterView sortMenu;

  public FragmentCommonRecordBinding(ConstraintLayout rootView,
      EmptyLayout emptyLayout, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, SortMenuAdapterView sortMenu) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortMenu = sortMenu;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCommonRecordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_common_record, parent, false);
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // This lookup uses R.id.recyclerView, a different id name from the snake-case ids around it,
      // so the layout must declare it under that exact name.
      id = R.id.recyclerView;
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentCommonRecordBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
          smartRefreshLayout, sortMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true the root is added with addView only after all children resolved,
   * so a failed lookup never leaves a partial view in parent; parent must be non-null in that
   * case.
   */
  public static FragmentCommonRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    FragmentCommonRecordBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
