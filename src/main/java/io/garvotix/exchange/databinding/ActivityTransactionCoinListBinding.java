/*
 * Gives typed access to the toolbar, search field, list container, RecyclerView and EmptyLayout of
 * activity_transaction_coin_list. Callers get an instance only through inflate or bind, because
 * the constructor is private. Both inflate overloads end in bind, and bind builds the instance
 * only after all five lookups succeed, so every field is non-null. getRoot returns the view bind
 * was given, cast to LinearLayout.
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
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

/**
 * Views of activity_transaction_coin_list.
 */
public final class ActivityTransactionCoinListBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final SearchEditText searchEditText;

  public final FrameLayout listContainer;

  public final RecyclerView recyclerView;

  public final EmptyLayout statusView;

  /**
   * Only bind calls this, and only after each lookup returned non-null.
   */
  private ActivityTransactionCoinListBinding(LinearLayout rootView, Toolbar toolbar, SearchEditText searchEditText, FrameLayout listContainer, RecyclerView recyclerView, EmptyLayout statusView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchEditText = searchEditText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTransactionCoinListBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityTransactionCoinListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; attaching happens by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_coin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityTransactionCoinListBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was not found. The return inside the block means the code after it runs only on a break.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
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

      return new ActivityTransactionCoinListBinding((LinearLayout) rootView, toolbar, searchEditText, listContainer, recyclerView, statusView);
    }
    // For example, if toolbar, search_edit_text and list_container are found but recycler_view is
    // not, id holds recycler_view and getResourceName gives a name of the form
    // package:id/recycler_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
