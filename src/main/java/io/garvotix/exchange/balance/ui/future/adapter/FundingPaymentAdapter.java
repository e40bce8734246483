/*
 * Fills each funding payment row with the symbol label, payment time, funding rate as a percentage
 * and the USDT payment text. The symbol label depends on the position mode: an empty mode or "net"
 * shows the bare display name, modes containing "hedge" add a side, and all other modes add a side
 * and the leverage.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import android.text.TextUtils;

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
import java.util.Locale;

/**
 * funding支付记录adapter
 *
 */
public class FundingPaymentAdapter extends BaseQuickAdapter<FundingRates.FundingRate, BaseViewHolder> {
  /**
   * A single formatter serves every row of this adapter and uses the device's default locale and
   * time zone.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public FundingPaymentAdapter(ArrayList<FundingRates.FundingRate> data) {
    super(R.layout.item_funding_payment, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FundingRates.FundingRate item) {
    String positionMode = item.getPositionMode();
    // Both mode checks ignore case, so "NET" also falls through to the bare display name.
    if (!TextUtils.isEmpty(positionMode) && !positionMode.equalsIgnoreCase("net")) {
      if (positionMode.toLowerCase(Locale.ROOT).contains("hedge")) {
        StringBuilder positionModeLabel = new StringBuilder(AppHelpers.getFuturesConfig().getDisplayName(item.getSymbol()));
        // Only "hedgel" gets the app_share_more suffix; any other hedge mode is shown with
        // app_share_short.
        if (positionMode.equalsIgnoreCase("hedgel")) {
          positionModeLabel.append("- " + getContext().getString(R.string.app_share_more));
        } else {
          positionModeLabel.append("- " + getContext().getString(R.string.app_share_short));
        }
        helper.setText(R.id.tv_symbol, positionModeLabel.toString());
      } else {
        StringBuilder positionModeLabel = new StringBuilder(AppHelpers.getFuturesConfig().getDisplayName(item.getSymbol()));
        // The side rule is the same for non-hedge modes: only "multil" maps to app_share_more.
        if (positionMode.equalsIgnoreCase("multil")) {
          positionModeLabel.append("- " + getContext().getString(R.string.app_share_more));
        } else {
          positionModeLabel.append("- " + getContext().getString(R.string.app_share_short));
        }
        // Non-hedge rows also carry leverage, so leverage 10 appends "- 10X" after the side.
        positionModeLabel.append("- " + item.getLeverage() + "X");
        helper.setText(R.id.tv_symbol, positionModeLabel.toString());
      }
    } else {
      helper.setText(R.id.tv_symbol, AppHelpers.getFuturesConfig().getDisplayName(item.getSymbol()));
    }

    helper.setText(R.id.tv_time, dateFormat.format(item.getTimestamp()));
    // The rate becomes a double and then a string, is multiplied by 100 and rounded half-up to 4
    // places. For example, 0.00012345 becomes 0.012345 and then 0.0123, and stripping zeros turns
    // 0.0100 into 0.01%.
    BigDecimal result = DecimalUtil.mulForBigDecimal(DecimalUtil.getSafeDouble(item.getFundingRate()) + "", "100").setScale(4, RoundingMode.HALF_UP);
    helper.setText(R.id.tv_rate, result.stripTrailingZeros().toPlainString() + "%");
    helper.setText(R.id.tv_payment, item.getPaymentInUSDT());
  }
}
