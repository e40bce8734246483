/*
 * Shows the current funding rate for each product: the next funding time, the symbol's display
 * name from the futures product cache, and the rate as a percentage rounded to three places.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.cache.ConfigCacheRegistry;

/**
 * realtime费率
 *
 */
public class RealTimeFundingRateAdapter extends BaseQuickAdapter<FuturesPricing, BaseViewHolder> {
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  public RealTimeFundingRateAdapter(ArrayList<FuturesPricing> data) {
    super(R.layout.item_realtime_funding_rate, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FuturesPricing data) {
    // The time shown is the next funding time, formatted to the minute in the device's default
    // time zone.
    helper.setText(R.id.tv_time, dateFormat.format(data.nextFundingTime));
    helper.setText(R.id.tv_symbol, ConfigCacheRegistry.getInstance().getFuturesProductCache().getDisplayName(data.symbol));
    // Multiplies by 100 and rounds half-up to 3 places while keeping trailing zeros. For example,
    // 0.00075 becomes 0.075%.
    helper.setText(R.id.tv_rate, DecimalUtil.getSafeBigDecimal(data.fundingRate).multiply(new BigDecimal(100)).setScale(3, RoundingMode.HALF_UP).toPlainString() + "%");
  }
}
