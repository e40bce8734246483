/*
 * Inflates the dialog_part_position_take_profit_stop_loss layout with no parent and exposes its
 * LinearLayout root and a MaxHeightRecyclerView. inflate checks only recycler_view, throwing a
 * NullPointerException naming that ID if it is absent, and otherwise builds the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.MaxHeightRecyclerView;

public final class DialogPartPositionTakeProfitStopLossBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * The recycler view is the second argument and the content layout the third, the reverse of the
   * field order.
   */
  public DialogPartPositionTakeProfitStopLossBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogPartPositionTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; whoever adds it must
    // supply them.
    View rootView = inflater.inflate(R.layout.dialog_part_position_take_profit_stop_loss, null, false);
    int id;
    missingId: {
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root layout also serves as the content layout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new DialogPartPositionTakeProfitStopLossBinding(rootView2, recyclerView, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
