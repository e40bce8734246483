/*
 * Binds fragment_search_hot: a LinearLayout root holding a history header LinearLayout, a
 * clear-history image, a ChipGroup, an EmptyLayout stored as the status view, and a RecyclerView.
 * Both inflate overloads end in bind. bind resolves the five children in declaration order and
 * constructs the binding, or throws naming the first one that is missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.chip.ChipGroup;
import io.garvotix.exchange.widget.EmptyLayout;

public final class FragmentSearchHotBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout historyHeader;

  public final ImageView ivClearHistory;

  public final ChipGroup historyChips;

  public final EmptyLayout statusView;

  public final RecyclerView recyclerView;

  public FragmentSearchHotBinding(LinearLayout rootView, LinearLayout historyHeader, ImageView ivClearHistory, ChipGroup historyChips, EmptyLayout statusView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.historyHeader = historyHeader;
    this.ivClearHistory = ivClearHistory;
    this.historyChips = historyChips;
    this.statusView = statusView;
    this.recyclerView = recyclerView;
  }

  /**
   * With a null parent and attachToParent false, the root gets no layout parameters from a parent
   * and is returned unattached.
   */
  public static FragmentSearchHotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly after
   * inflating with attachToRoot false.
   */
  public static FragmentSearchHotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, when history_chips is missing, history_header and iv_clear_history have been
   * found and the block exits with id at R.id.history_chips. status_view and recycler_view are
   * then never searched.
   */
  public static FragmentSearchHotBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.history_header;
      LinearLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }
      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }
      id = R.id.history_chips;
      ChipGroup historyChips = ViewBindings.findChildViewById(rootView, id);
      if (historyChips == null) {
        break missingId;
      }
      id = R.id.status_view;
      EmptyLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentSearchHotBinding((LinearLayout) rootView, historyHeader, ivClearHistory, historyChips, statusView, recyclerView);
    }
    // getResourceName gives the id's package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
