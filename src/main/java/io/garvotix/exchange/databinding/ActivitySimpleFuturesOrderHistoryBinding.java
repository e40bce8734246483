/*
 * Gives typed access to the LinearLayout root of activity_simple_futures_order_history and to the
 * view with id tool_bar, wrapped in its own ToolBarBinding. The only inflate takes no parent, so
 * the caller attaches getRoot() itself. bind finds tool_bar, binds it, and throws a
 * NullPointerException naming tool_bar if it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_simple_futures_order_history that SimpleFuturesOrderHistoryActivity reaches.
 */
public final class ActivitySimpleFuturesOrderHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolBarBinding toolBar;

  public ActivitySimpleFuturesOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleFuturesOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_simple_futures_order_history, null, false));
  }

  @NonNull
  public static ActivitySimpleFuturesOrderHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tool_bar;
      // Looked up as a plain View because it is handed to ToolBarBinding.bind rather than stored
      // directly.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolBarBinding.bind always receives a view that
      // was found.
      ToolBarBinding toolBar = ToolBarBinding.bind(toolBarView);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySimpleFuturesOrderHistoryBinding((LinearLayout) rootView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
