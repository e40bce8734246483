/*
 * Binds each record to a row showing the asset label, time, amount, a colored status and a type
 * label. Status and type are matched case-insensitively, and any value not matched falls into a
 * catch-all branch.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LiquidationRecordAdapter extends BaseQuickAdapter<LiquidayionRecord.Liquidayion, BaseViewHolder> {

  /**
   * Gives second-precision times in the device's default time zone, shared by every row of this
   * adapter.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public LiquidationRecordAdapter(ArrayList<LiquidayionRecord.Liquidayion> data) {
    super(R.layout.item_funding_liquidation_record, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, LiquidayionRecord.Liquidayion item) {
    helper.setText(R.id.tv_symbol, Constants.showFilter(item.getAsset()));
    helper.setText(R.id.tv_time, dateFormat.format(item.getTime()));
    // The amount goes into the tv_rate view. toPlainString keeps large or small values out of
    // exponent notation.
    helper.setText(R.id.tv_rate, DecimalUtil.getSafeBigDecimal(item.getAmount()).toPlainString());
    // The status view is looked up directly because its color changes as well as its text.
    TextView tvState = helper.itemView.findViewById(R.id.tv_state);
    // getStatus() must not be null here, since equalsIgnoreCase is called on it.
    if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
      tvState.setTextColor(helper.itemView.getResources().getColor(R.color.theme_green));
      tvState.setText(helper.itemView.getContext().getString(R.string.conversion_success));
    } else if (item.getStatus().equalsIgnoreCase("FAIL")) {
      tvState.setTextColor(helper.itemView.getResources().getColor(R.color.theme_red));
      tvState.setText(helper.itemView.getContext().getString(R.string.app_futures_statu_fail));
    } else {
      tvState.setTextColor(helper.itemView.getResources().getColor(R.color.theme_orange));
      tvState.setText(helper.itemView.getContext().getString(R.string.app_futures_statu_not_available));
    }
    // getTxType() must also be non-null. Any type other than the two named ones is labeled as take
    // over.
    if (item.getTxType().equalsIgnoreCase("CollateralConversion")) {
      helper.setText(R.id.tv_type, helper.itemView.getContext().getString(R.string.app_futures_type_collateral_conversion));
    } else if (item.getTxType().equalsIgnoreCase("PositionInjection")) {
      helper.setText(R.id.tv_type, helper.itemView.getContext().getString(R.string.app_futures_type_position_injection));
    } else {
      helper.setText(R.id.tv_type, helper.itemView.getContext().getString(R.string.app_futures_type_take_over));
    }

  }
}
