/*
 * Binds a LinearLayout-rooted layout containing an EmptyLayout, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind resolves each
 * child by id and either returns a binding or throws NullPointerException naming the first missing
 * id. The fields are final and assigned once in the constructor, so each binding keeps the same
 * view references for its lifetime.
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

/**
 * Views of fm_follower_history_trade_info_layout that HistoryFollowerTradeInfoFragment reaches.
 */
public final class FmFollowerHistoryTradeInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public FmFollowerHistoryTradeInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFollowerHistoryTradeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching lets the root's layout attributes be resolved
    // against parent. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.fm_follower_history_trade_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmFollowerHistoryTradeInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // findChildViewById searches each child subtree in turn. If two views share an id, the one
      // in the earliest child subtree is the one bound.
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
      // This is the last of the three lookups. Passing it means every field of the binding can be
      // filled.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmFollowerHistoryTradeInfoLayoutBinding((LinearLayout) rootView, emptyLayout,
          recyclerView, smartRefreshLayout);
    }
    // For example, a root lacking empty_layout fails at the first check, so the message ends with
    // ":id/empty_layout" even if the other two views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
