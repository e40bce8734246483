/*
 * Binds an empty-state view, a list and a text view inside fragment_etf_rebalanced_record. inflate
 * builds the tree, optionally adds it to the parent, and passes the root to bind. bind checks the
 * three ids in a fixed order. It then either returns a binding holding all three or throws with
 * the name of the first one that is missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fragment_etf_rebalanced_record that EtfRebalancedRecordFragment reaches.
 */
public final class FragmentEtfRebalancedRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTimeNextRebalance;

  public FragmentEtfRebalancedRecordBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTimeNextRebalance) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.tvTimeNextRebalance = tvTimeNextRebalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtfRebalancedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the inflater from
    // attaching, so the addView below is the only place the view joins the parent.
    View root = inflater.inflate(R.layout.fragment_etf_rebalanced_record, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, and the root passed on is the one
    // getRoot later returns.
    return bind(root);
  }

  @NonNull
  public static FragmentEtfRebalancedRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last of the three lookups. If tv_time_next_rebalance is the only missing view,
      // the first two checks pass and the message names this one.
      id = R.id.tv_time_next_rebalance;
      TextView tvTimeNextRebalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNextRebalance == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentEtfRebalancedRecordBinding((LinearLayout) rootView, emptyLayout,
          recyclerView, tvTimeNextRebalance);
    }
    // Reached only by a break. The id saved just before the failing check is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
