/*
 * Binds activity_kline_period_filter: under a LinearLayout root sit a back icon, a title, a
 * selection-count text, a reset text, a RecyclerView and a confirm Button. inflate creates the
 * tree and passes its root to bind. bind checks the six ids in a fixed order and returns a binding
 * only when all are present; otherwise it throws a NullPointerException with the name of the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * The constructor and rootView are public, so code may also build an instance directly from its
 * own views, bypassing bind's lookups and cast.
 */
public final class ActivityKlinePeriodFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  /**
   * tv_select_count is looked up third, between tv_title and tv_reset, so when it is absent the
   * ids after it are not checked.
   */
  public final TextView tvSelectCount;

  public final TextView tvReset;

  public final RecyclerView recyclerView;

  public final Button btnConfirm;

  public ActivityKlinePeriodFilterBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvSelectCount, TextView tvReset, RecyclerView recyclerView, Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSelectCount = tvSelectCount;
    this.tvReset = tvReset;
    this.recyclerView = recyclerView;
    this.btnConfirm = btnConfirm;
  }

  public static ActivityKlinePeriodFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root even when a parent is given.
   * The parent is then used only for layout parameters and, if attachToParent is true, for
   * addView, which needs it non-null.
   */
  public static ActivityKlinePeriodFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kline_period_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKlinePeriodFilterBinding bind(View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still holding that lookup's id; later
    // ids are not examined.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }
      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // A ClassCastException results if the root view is not a LinearLayout.
      return new ActivityKlinePeriodFilterBinding((LinearLayout) rootView, ivBack, tvTitle, tvSelectCount, tvReset, recyclerView, btnConfirm);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
