/*
 * Fills each takeover record row with its time, a colored status, the contract, a long or short
 * badge, the absolute position size with the base name, and the takeover price. Status matching
 * ignores case, but direction must match "LONG" exactly.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.future.model.TakeoverRecordRep;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 期货接管记录adapter
 */
public class TakeoverRecordAdapter extends BaseQuickAdapter<TakeoverRecordRep.TakeoverRecord, BaseViewHolder> {
  /**
   * Second-precision times are shown in the device's default time zone.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public TakeoverRecordAdapter(ArrayList<TakeoverRecordRep.TakeoverRecord> data) {
    super(R.layout.item_takeover_record, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, TakeoverRecordRep.TakeoverRecord item) {
    helper.setText(R.id.tv_time, dateFormat.format(item.getTime()));
    TextView tvState = helper.itemView.findViewById(R.id.tv_status);
    // getStatus() must be non-null. SUCCESS shows green and FAIL red, and any other value shows
    // orange as not available.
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

    helper.setText(R.id.tv_position_coin, item.getContract());

    TextView tvPositionStatus = helper.itemView.findViewById(R.id.tv_position_status);
    // Objects.equals is case-sensitive and accepts null, so "long", a null direction or any other
    // value all show the red short badge.
    if (Objects.equals(item.getDirection(), "LONG")) {
      tvPositionStatus.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
      tvPositionStatus.setText(tvPositionStatus.getContext().getString(R.string.app_balance_future_long));
    } else {
      tvPositionStatus.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
      tvPositionStatus.setText(tvPositionStatus.getContext().getString(R.string.app_balance_future_short));
    }

    // The size is shown unsigned, so the badge alone conveys the side; for example, a pos of
    // "-2.5" shows as 2.5.
    BigDecimal tmpSize = DecimalUtil.getSafeBigDecimal(item.getPos());
    StringBuilder totalSizeStr = new StringBuilder();
    totalSizeStr.append(tmpSize.abs().toPlainString()).append(" ");

    String contract = item.getContract();
    // Only a trailing "USDT" is cut, so "ABCUSDT" with a pos of "-2.5" shows "2.5 ABC". A null
    // contract is appended by StringBuilder as the text "null".
    if (contract != null && contract.endsWith("USDT")) {
      contract = contract.substring(0, contract.length() - 4);
    }
    totalSizeStr.append(contract);

    helper.setText(R.id.tv_position_size, totalSizeStr.toString());
    // The takeover price is set as the raw string, with no scaling or formatting.
    helper.setText(R.id.tv_takeover_price, item.getToPx());
  }
}
