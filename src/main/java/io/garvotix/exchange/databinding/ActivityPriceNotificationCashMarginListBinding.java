/*
 * Inflates activity_price_notification_cash_margin_list and binds an EmptyLayout and a
 * RecyclerView under a LinearLayout root. The single inflate takes the parent and attach flag
 * explicitly and always finishes with bind. bind checks empty_layout first and recycler_view
 * second.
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

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of activity_price_notification_cash_margin_list that PriceNotificationCashAndMarginListFragment reaches.
 */
public final class ActivityPriceNotificationCashMarginListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This project-specific EmptyLayout is found under empty_layout; the binding holds it alongside
   * the list.
   */
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor stores the three references without checks; bind is the path that validates
   * them.
   */
  public ActivityPriceNotificationCashMarginListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceNotificationCashMarginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies layout params only. Passing attachToParent as
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_price_notification_cash_margin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceNotificationCashMarginListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This lookup runs only after empty_layout is found, so when both views are absent the
      // message names empty_layout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPriceNotificationCashMarginListBinding((LinearLayout) rootView,
          emptyLayout, recyclerView);
    }
    // getResourceName maps the int id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
