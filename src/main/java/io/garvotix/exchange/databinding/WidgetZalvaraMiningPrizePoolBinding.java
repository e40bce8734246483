/*
 * Binds eight child views: three ImageFilterView logos and five text views, one of which is typed
 * RoundCornerTextView. bind looks up every id under the root in one pass. It stops at the first
 * absent id and throws with its name, or it builds the binding with all fields set. The fields are
 * final, and the binding only returns them and the root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.textview.RoundCornerTextView;

/**
 * Views of widget_zalvara_mining_prize_pool, which MiningPrizePoolView inflates into itself.
 */
public final class WidgetZalvaraMiningPrizePoolBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageFilterView ivDepositLogo;

  @NonNull
  public final ImageFilterView ivPrizePoolLogo;

  @NonNull
  public final ImageFilterView ivRewardLogo;

  @NonNull
  public final TextView tvApr;

  /**
   * Typed as RoundCornerTextView, narrower than the other text fields, so callers get that class's
   * members without a cast.
   */
  @NonNull
  public final RoundCornerTextView tvDeposit;

  @NonNull
  public final TextView tvPrizePoolDesc;

  @NonNull
  public final TextView tvPrizePoolName;

  @NonNull
  public final TextView tvTotalMiningReward;

  /**
   * Takes nine references with no checks. The arguments must follow the parameter list, since most
   * neighbouring parameters share a type and a swap would still compile.
   */
  public WidgetZalvaraMiningPrizePoolBinding(@NonNull View rootView,
      @NonNull ImageFilterView ivDepositLogo, @NonNull ImageFilterView ivPrizePoolLogo,
      @NonNull ImageFilterView ivRewardLogo, @NonNull TextView tvApr,
      @NonNull RoundCornerTextView tvDeposit, @NonNull TextView tvPrizePoolDesc,
      @NonNull TextView tvPrizePoolName, @NonNull TextView tvTotalMiningReward) {
    this.rootView = rootView;
    this.ivDepositLogo = ivDepositLogo;
    this.ivPrizePoolLogo = ivPrizePoolLogo;
    this.ivRewardLogo = ivRewardLogo;
    this.tvApr = tvApr;
    this.tvDeposit = tvDeposit;
    this.tvPrizePoolDesc = tvPrizePoolDesc;
    this.tvPrizePoolName = tvPrizePoolName;
    this.tvTotalMiningReward = tvTotalMiningReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetZalvaraMiningPrizePoolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_deposit_logo;
      ImageFilterView ivDepositLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDepositLogo == null) {
        break missingId;
      }

      id = R.id.iv_prize_pool_logo;
      ImageFilterView ivPrizePoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizePoolLogo == null) {
        break missingId;
      }

      id = R.id.iv_reward_logo;
      ImageFilterView ivRewardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardLogo == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      TextView tvApr = ViewBindings.findChildViewById(rootView, id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      // A plain TextView under tv_deposit is not enough: the assignment casts to
      // RoundCornerTextView and throws ClassCastException.
      RoundCornerTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_prize_pool_desc;
      TextView tvPrizePoolDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizePoolDesc == null) {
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

      // Only reached when all eight lookups found a view.
      return new WidgetZalvaraMiningPrizePoolBinding(rootView, ivDepositLogo, ivPrizePoolLogo,
          ivRewardLogo, tvApr, tvDeposit, tvPrizePoolDesc, tvPrizePoolName, tvTotalMiningReward);
    }
    // Uses the root's resources to name the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
