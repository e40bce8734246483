/*
 * Renders one margin tier per row: the lower and upper position notional bounds shortened into K
 * or M form, the initial and maintenance margin rates as percentages, and the tier's leverage.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;

public class FuturesContractInfoAdapter extends BaseQuickAdapter<ProductFutures.MarginRequirement, BaseViewHolder> {
  public FuturesContractInfoAdapter(ArrayList<ProductFutures.MarginRequirement> data) {
    super(R.layout.item_contract_info, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductFutures.MarginRequirement item) {
    // A zero or unparsable lower bound (read as 0 by getSafeDouble) shows a bare "0" with no "$".
    // Any other value is prefixed with "$" and shortened.
    helper.setText(R.id.tv_position_lower, DecimalUtil.getSafeDouble(item.getPositionNotionalLowerBound()) == 0 ? "0" : "$" + DecimalUtil.transferVolByKOrM(DecimalUtil.getSafeDouble(item.getPositionNotionalLowerBound())));
    helper.setText(R.id.tv_position_upper, "$" + DecimalUtil.transferVolByKOrM(DecimalUtil.getSafeDouble(item.getPositionNotionalUpperBound())));
    // stripTrailingZeros followed by toPlainString trims 0.500 to "0.5%". It also keeps 100 as
    // "100%" instead of the exponent form 1E+2.
    helper.setText(R.id.tv_initial_margin_rate, DecimalUtil.mulForBigDecimal(item.getInitialMarginRate(), "100").stripTrailingZeros().toPlainString() + "%");
    helper.setText(R.id.tv_maintenance_margin_rate, DecimalUtil.mulForBigDecimal(item.getMaintenanceMarginRate(), "100").stripTrailingZeros().toPlainString() + "%");
    // Leverage comes from item.leverage() and is shown as, for example, "20X".
    helper.setText(R.id.tv_leverage, item.leverage() + "X");
  }
}
