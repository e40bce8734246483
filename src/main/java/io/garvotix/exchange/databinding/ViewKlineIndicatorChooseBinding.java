/*
 * Binds an inflated tree whose ConstraintLayout root contains the indicator_list RecyclerView, and
 * exposes both. bind is the only factory; it throws a NullPointerException naming indicator_list
 * when that view is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ViewKlineIndicatorChooseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.indicator_list among the root's descendants, not the root itself.
   */
  public final RecyclerView indicatorList;

  public ViewKlineIndicatorChooseBinding(ConstraintLayout rootView,
      RecyclerView indicatorList) {
    this.rootView = rootView;
    this.indicatorList = indicatorList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewKlineIndicatorChooseBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.indicator_list;
      RecyclerView indicatorList = ViewBindings.findChildViewById(rootView, id);
      if (indicatorList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewKlineIndicatorChooseBinding((ConstraintLayout) rootView, indicatorList);
    }
    // Reached only when indicator_list is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
