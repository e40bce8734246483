/*
 * Fills each row of an order-book depth list from one AskBids item, with the ask on one side and
 * the bid on the other. Each side gets a progress bar, an amount, a price and a 1-based rank. The
 * constructor calls initPrecision first, and convert relies on the two formats it builds. Amounts
 * above 999999 are shortened to millions or billions with two decimals, and smaller amounts use
 * amountFormat.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.widget.ProgressBar;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.kline.entity.AskBids;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ExchangeDeepAdapter extends BaseQuickAdapter {


    public ExchangeDeepAdapter(ArrayList listBeans, int amountPrecision, int pricePrecision) {
        super(R.layout.item_depth_kline_layout, listBeans);
        initPrecision(amountPrecision, pricePrecision);
    }

    public DecimalFormat priceFormat;

    public DecimalFormat amountFormat;

    /**
     * Minimum and maximum fraction digits are set equal, so every value shows exactly that many
     * decimals; for example, pricePrecision 2 turns 5 into "5.00". Locale.US fixes '.' as the
     * decimal separator, and turning grouping off keeps commas out of large numbers. Each call
     * replaces both format fields.
     */
    public final void initPrecision(int amountPrecision, int pricePrecision) {
        priceFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        priceFormat.setGroupingUsed(false);
        priceFormat.setMaximumFractionDigits(pricePrecision);
        priceFormat.setMinimumFractionDigits(pricePrecision);

        amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        amountFormat.setGroupingUsed(false);
        amountFormat.setMaximumFractionDigits(amountPrecision);
        amountFormat.setMinimumFractionDigits(amountPrecision);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        AskBids bids = (AskBids) item;
        // The row's position in the adapter data drives the rank label, which is shown as i + 1,
        // so the first row reads "1".
        int i = getItemPosition(item);
        ProgressBar pro = helper.getView(R.id.ask_pro);
        if (bids.getAsks() != null) {
            pro.setProgress(bids.getAsks().progress);
            double amount = bids.getAsks().amount;
            // For example, 1234567890 becomes 1.23456789, which HALF_UP rounds to 1.23 and shows
            // as "1.23B". 2500000 fails this test and takes the million branch as "2.50M".
            if (amount > 999999999) {
                amount = amount / 1000000000.0;
                BigDecimal amountBigDecimal = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
                helper.setText(R.id.ask_amount, amountBigDecimal + "B");
            } else if (amount > 999999) {
                amount = amount / 1000000.0;
                BigDecimal amountBigDecimal = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
                helper.setText(R.id.ask_amount, amountBigDecimal + "M");
            } else {
                // Amounts up to 999999 keep the pair's own precision rather than the fixed two
                // decimals used for M and B.
                helper.setText(R.id.ask_amount, amountFormat.format(bids.getAsks().amount));
            }
            helper.setText(R.id.ask_price, priceFormat.format(bids.getAsks().price));
            helper.setText(R.id.ask_amount_tv, (i + 1) + "");
        } else {
            helper.setText(R.id.ask_amount, "");
            helper.setText(R.id.ask_price, "");
            helper.setText(R.id.ask_amount_tv, "");
            pro.setProgress(0);
        }

        ProgressBar bid_pro = helper.getView(R.id.bid_pro);
        if (bids.getBids() != null) {
            bid_pro.setProgress(bids.getBids().progress);
            double amount = bids.getBids().amount;
            if (amount > 999999999) {
                amount = amount / 1000000000.0;
                BigDecimal amountBigDecimal = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
                helper.setText(R.id.bid_amount, amountBigDecimal + "B");
            } else if (amount> 999999) {
                amount = amount / 1000000.0;
                BigDecimal amountBigDecimal = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
                helper.setText(R.id.bid_amount, amountBigDecimal + "M");
            } else {
                helper.setText(R.id.bid_amount, amountFormat.format(amount));
            }
            helper.setText(R.id.bid_price, priceFormat.format(bids.getBids().price));
            // The same position plus one is used, so a bid's rank matches the ask rank on the same
            // row.
            i = i + 1;
            helper.setText(R.id.bid_amount_tv, i + "");
        } else {
            helper.setText(R.id.bid_amount, "");
            helper.setText(R.id.bid_price, "");
            helper.setText(R.id.bid_amount_tv, "");
            bid_pro.setProgress(0);
        }
    }
}
