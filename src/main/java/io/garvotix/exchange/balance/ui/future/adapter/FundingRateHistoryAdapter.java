/*
 * Fills each historical funding rate row with the symbol's display name, a minute-precision time
 * and the rate as a percentage rounded to three places.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 费率历史adapter
 *
 */
public class FundingRateHistoryAdapter extends BaseQuickAdapter<FundingRates.FundingRate, BaseViewHolder> {
  /**
   * Seconds are left out here, and the row time uses the device's default time zone.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  public FundingRateHistoryAdapter(ArrayList<FundingRates.FundingRate> data) {
    super(R.layout.item_funding_rate_history, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FundingRates.FundingRate item) {
    helper.setText(R.id.tv_symbol, AppHelpers.getFuturesConfig().getDisplayName(item.getSymbol()));
    helper.setText(R.id.tv_time, dateFormat.format(item.getTimestamp()));
    // Multiplies by 100 and rounds half-up to 3 places without stripping zeros. For example,
    // 0.000125 becomes 0.0125 and shows as 0.013%, while 0.0001 shows as 0.010%.
    helper.setText(R.id.tv_rate, DecimalUtil.getSafeBigDecimal(item.getFundingRate()).multiply(new BigDecimal(100)).setScale(3, RoundingMode.HALF_UP).toPlainString() + "%");
  }
}
