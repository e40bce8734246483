package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.dashboard.earn.ui.overview.chart.EarnLineChartView;

/**
 * Views of item_trader_info that CopyTraderListAdapter reaches.
 */
public final class ItemTraderInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EarnLineChartView baselineview;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRor;

  @NonNull
  public final TextView tvSing;

  @NonNull
  public final TextView tvTotalPnl;

  @NonNull
  public final TextView tvTotalRor;

  @NonNull
  public final TextView tvTotalTraderAccountValue;

  public ItemTraderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EarnLineChartView baselineview, @NonNull TextView tvFollowCount,
      @NonNull TextView tvName, @NonNull TextView tvRor, @NonNull TextView tvSing,
      @NonNull TextView tvTotalPnl, @NonNull TextView tvTotalRor,
      @NonNull TextView tvTotalTraderAccountValue) {
    this.rootView = rootView;
    this.baselineview = baselineview;
    this.tvFollowCount = tvFollowCount;
    this.tvName = tvName;
    this.tvRor = tvRor;
    this.tvSing = tvSing;
    this.tvTotalPnl = tvTotalPnl;
    this.tvTotalRor = tvTotalRor;
    this.tvTotalTraderAccountValue = tvTotalTraderAccountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trader_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.baselineview;
      EarnLineChartView baselineview = ViewBindings.findChildViewById(rootView, id);
      if (baselineview == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ror;
      TextView tvRor = ViewBindings.findChildViewById(rootView, id);
      if (tvRor == null) {
        break missingId;
      }

      id = R.id.tv_sing;
      TextView tvSing = ViewBindings.findChildViewById(rootView, id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.tv_total_pnl;
      TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnl == null) {
        break missingId;
      }

      id = R.id.tv_total_ror;
      TextView tvTotalRor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRor == null) {
        break missingId;
      }

      id = R.id.tv_total_trader_account_value;
      TextView tvTotalTraderAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTraderAccountValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTraderInfoBinding((LinearLayout) rootView, baselineview, tvFollowCount,
          tvName, tvRor, tvSing, tvTotalPnl, tvTotalRor, tvTotalTraderAccountValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
