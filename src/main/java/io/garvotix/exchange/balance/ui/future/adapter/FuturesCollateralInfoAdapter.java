/*
 * Shows each collateral asset with its discount factor and conversion factor, both converted from
 * fractions to percentages with one decimal place.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.RoundingMode;
import java.util.ArrayList;

public class FuturesCollateralInfoAdapter extends BaseQuickAdapter<Collateral2, BaseViewHolder> {
  public FuturesCollateralInfoAdapter(ArrayList<Collateral2> data) {
    super(R.layout.item_collateral_info, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Collateral2 item) {
    helper.setText(R.id.tv_collateral_asset, item.getAsset());

    // Each factor is scaled by 100 and rounded half-up to one place. For example, "0.95" becomes
    // 95.00 and then "95.0%", and "0.333" shows as "33.3%".
    helper.setText(R.id.tv_collateral_discount_factor, DecimalUtil.mulForBigDecimal(item.getDiscountFactor(), "100").setScale(1, RoundingMode.HALF_UP).toPlainString() + "%");
    helper.setText(R.id.tv_collateral_conversion_factor, DecimalUtil.mulForBigDecimal(item.getConversionFactor(), "100").setScale(1, RoundingMode.HALF_UP).toPlainString() + "%");
  }
}
