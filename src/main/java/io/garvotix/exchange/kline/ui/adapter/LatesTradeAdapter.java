/*
 * Fills each recent-trade row from a TradesBean, showing the time, price and amount, plus a buy or
 * sell label in green or red. The constructor builds the price and amount formats through
 * initPrecision before any row is bound. Price and quantity pass through DecimalUtil.getSafeDouble
 * before formatting.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.room.AppHelpers;

import app.datetime.DateUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LatesTradeAdapter extends BaseQuickAdapter {
    public LatesTradeAdapter(ArrayList listBeans, int amountPrecision, int pricePrecision) {
        super(R.layout.latest_trade_item, listBeans);
        initPrecision(amountPrecision, pricePrecision);

    }

    public DecimalFormat priceFormat;

    public DecimalFormat amountFormat;

    /**
     * These formats round with RoundingMode.UP, away from zero, instead of DecimalFormat's default
     * HALF_EVEN. At precision 3, 0.1231 shows as 0.124, so a displayed value is never smaller in
     * magnitude than the real one.
     */
    public final void initPrecision(int amountPrecision, int pricePrecision) {
        priceFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        priceFormat.setGroupingUsed(false);
        priceFormat.setMaximumFractionDigits(pricePrecision);
        priceFormat.setMinimumFractionDigits(pricePrecision);
        priceFormat.setRoundingMode(RoundingMode.UP);

        amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        amountFormat.setGroupingUsed(false);
        amountFormat.setMaximumFractionDigits(amountPrecision);
        amountFormat.setMinimumFractionDigits(amountPrecision);
        amountFormat.setRoundingMode(RoundingMode.UP);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        TradesBean bean = (TradesBean) item;
        // The trade time is formatted with the DateUtils.timeOnly pattern, and a space is appended
        // when it is set so it stays apart from the next column.
        String time = AppHelpers.formatDate(bean.getT(), DateUtils.timeOnly);
        String price = priceFormat.format(DecimalUtil.getSafeDouble(bean.getP()));
        String amount = amountFormat.format(DecimalUtil.getSafeDouble(bean.getQ()));

        helper.setText(R.id.trade_time, time + " ")
                .setText(R.id.trade_price, price)
                .setText(R.id.trade_amount, amount);

        TextView trade_type = helper.getView(R.id.trade_type);
        TextView trade_price = helper.getView(R.id.trade_price);
        // isBm true marks the row as a sell in theme_red; every other trade is labelled buy in
        // theme_green.
        if (bean.isBm()) {
            trade_type.setText(R.string.app_trade_sell);
            trade_type.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
        } else {
            trade_type.setText(R.string.app_trade_buy);
            trade_type.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
        }

    }
}
