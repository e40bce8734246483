/*
 * Binds three child views: a logo and two text views. bind searches the root for each id and
 * either returns a binding holding them or throws a NullPointerException naming the first id with
 * no matching view.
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
 * Views of widget_zalvara_to_start_prize_pool, which ToStartPrizePoolView inflates into itself.
 */
public final class WidgetZalvaraToStartPrizePoolBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageFilterView ivPrizePoolLogo;

  @NonNull
  public final TextView tvPrizePoolName;

  @NonNull
  public final TextView tvTotalMiningReward;

  /**
   * Stores the four references without checks; bind is the path that guarantees they are non-null.
   */
  public WidgetZalvaraToStartPrizePoolBinding(@NonNull View rootView,
      @NonNull ImageFilterView ivPrizePoolLogo, @NonNull TextView tvPrizePoolName,
      @NonNull TextView tvTotalMiningReward) {
    this.rootView = rootView;
    this.ivPrizePoolLogo = ivPrizePoolLogo;
    this.tvPrizePoolName = tvPrizePoolName;
    this.tvTotalMiningReward = tvTotalMiningReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetZalvaraToStartPrizePoolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_prize_pool_logo;
      ImageFilterView ivPrizePoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizePoolLogo == null) {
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

      return new WidgetZalvaraToStartPrizePoolBinding(rootView, ivPrizePoolLogo, tvPrizePoolName,
          tvTotalMiningReward);
    }
    // Runs only after a break, when id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
