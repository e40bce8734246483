/*
 * Holds the LinearLayout root of item_mining_history_record plus a nested LinearLayout and three
 * TextViews. The constructor is private, so instances come only from bind, reached directly or
 * through either inflate overload. bind looks up four ids in order and throws with the first
 * missing id's name. The root itself is private and is exposed only through getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Views of item_mining_history_record.
 */
public final class ItemMiningHistoryRecordBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so the root is read only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout topRow;

  public final TextView tvTitle;

  public final TextView tvAmount;

  public final TextView tvTime;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ItemMiningHistoryRecordBinding(LinearLayout rootView, LinearLayout topRow, TextView tvTitle, TextView tvAmount, TextView tvTime) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMiningHistoryRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMiningHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root for bind. Attaching, when asked,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mining_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ItemMiningHistoryRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMiningHistoryRecordBinding((LinearLayout) rootView, topRow, tvTitle, tvAmount, tvTime);
    }
    // For example, with tv_amount absent, top_row and tv_title are found, the break leaves id at
    // R.id.tv_amount, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
