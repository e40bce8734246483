/*
 * Binds four child views: a logo and three text views. bind searches the given root for each id in
 * turn and returns a binding only when all four exist; otherwise it throws, naming the first
 * missing id. The binding then just hands out these fixed references.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of widget_zalvara_end_prize_pool, which EndPrizePoolView inflates into itself.
 */
public final class WidgetZalvaraEndPrizePoolBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageFilterView ivPrizePoolLogo;

  @NonNull
  public final TextView tvApr;

  @NonNull
  public final TextView tvPrizePoolName;

  @NonNull
  public final TextView tvTotalMiningReward;

  /**
   * Accepts the views as given; nothing here checks that they sit under rootView.
   */
  public WidgetZalvaraEndPrizePoolBinding(@NonNull View rootView,
      @NonNull ImageFilterView ivPrizePoolLogo, @NonNull TextView tvApr,
      @NonNull TextView tvPrizePoolName, @NonNull TextView tvTotalMiningReward) {
    this.rootView = rootView;
    this.ivPrizePoolLogo = ivPrizePoolLogo;
    this.tvApr = tvApr;
    this.tvPrizePoolName = tvPrizePoolName;
    this.tvTotalMiningReward = tvTotalMiningReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetZalvaraEndPrizePoolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_prize_pool_logo;
      // The logo must be an ImageFilterView: any other image view class here throws
      // ClassCastException on assignment.
      ImageFilterView ivPrizePoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizePoolLogo == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      TextView tvApr = ViewBindings.findChildViewById(rootView, id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_prize_pool_name;
      TextView tvPrizePoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizePoolName == null) {
        break missingId;
      }

      id = R.id.tv_total_mining_reward;
      TextView tvTotalMiningReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMiningReward == null) {
        break missingId;
      }

      return new WidgetZalvaraEndPrizePoolBinding(rootView, ivPrizePoolLogo, tvApr,
          tvPrizePoolName, tvTotalMiningReward);
    }
    // id holds whichever of the four lookups broke out, since each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
