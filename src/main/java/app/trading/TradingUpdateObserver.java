/*
 * Reacts to LiveData updates for a trading list fragment, and the constructor's code picks one of
 * three behaviours in onChanged. Code 0 takes a Summary and code 1 a TradesBean. Both rewrite the
 * price text and currency description, compute a change rate from the Summary's o value and the
 * new price, and post that price to lastPriceLiveData. Any other code takes a Product and resets
 * the bid and ask depth formats, the depth size, a click handler and tvNav's visibility. The
 * observer writes straight into the fragment's binding and adapters, so these must exist before it
 * is notified.
 */
package app.trading;

import android.view.View;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.CurrencyTool;

import java.text.NumberFormat;
import java.util.List;

import app.click.ClickHandler;
import app.datetime.StringUtils2;

public final class TradingUpdateObserver implements Observer {

    public final int kind;
    public final TradingListFragment fragment;

    public TradingUpdateObserver(TradingListFragment object, int code) {
        this.kind = code;
        this.fragment = object;
    }
    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0:
                if (data != null) {
                    Summary summary = (Summary) data;
                    String price = StringUtils2.trimTrailingZeros(summary.c);

                    fragment.updatePriceText(price);
                    // Double.valueOf throws NumberFormatException if c is not numeric, and by then
                    // the price text has already changed.
                    String desc = CurrencyTool.getInstance().getDescription(fragment.viewModel.getQuoteCurrency(), Double.valueOf(summary.c));

                    fragment.binding.tvNavAbout.setText(desc);

                    String open = summary.o;
                    String close = summary.c;
                    double newChangeRate = TradeCalc.percentChange(open, close);
                    fragment.updateChangeRate(newChangeRate);
                    fragment.viewModel.lastPriceLiveData.postValue(close);
                }
                break;
            case 1:
                if (data != null) {
                    TradesBean newData = (TradesBean) data;
                    String initPrice = newData.getP();
                    String price = StringUtils2.trimTrailingZeros(initPrice);
                    fragment.updatePriceText(price);
                    String desc = CurrencyTool.getInstance().getDescription(fragment.viewModel.getQuoteCurrency(), Double.valueOf(initPrice));
                    fragment.binding.tvNavAbout.setText(desc);

                    // Until orderLiveData holds a Summary, a trade still updates the price text
                    // but leaves the change rate and lastPriceLiveData unchanged.
                    Summary summary = (Summary) fragment.viewModel.orderLiveData.getValue();
                    if (summary != null) {
                        String open = summary.o;
                        String close = initPrice;
                        double newChangeRate = TradeCalc.percentChange(open, close);
                        fragment.updateChangeRate(newChangeRate);
                        fragment.viewModel.lastPriceLiveData.postValue(close);
                    }
                }
                break;
            default:
                // Unlike codes 0 and 1, this branch has no null check, so null data throws
                // NullPointerException here.
                fragment.depthRowCount = ((Product) data).getQtyScaleForDisplay();
                fragment.deepSizeList = ((Product) data).getDisPlayScale();
                NumberFormat bidFormat = fragment.bidAdapter.getAmountFormat();
                // Setting the minimum and maximum fraction digits to the same count fixes the
                // number of decimals. With a count of 4, the value 1.5 formats as 1.5000.
                bidFormat.setMinimumFractionDigits(fragment.depthRowCount);
                bidFormat.setMaximumFractionDigits(fragment.depthRowCount);
                NumberFormat askFormat = fragment.askAdapter.getAmountFormat();
                askFormat.setMaximumFractionDigits(fragment.depthRowCount);
                askFormat.setMinimumFractionDigits(fragment.depthRowCount);

                fragment.binding.tickerDeep.setOnClickListener(new ClickHandler(this, 27));

                List<String> depths = fragment.deepSizeList;
                // The last entry of deepSizeList is passed to saveDepthSize, so an empty list
                // throws IndexOutOfBoundsException.
                fragment.saveDepthSize(depths.get(depths.size() - 1), false);
                fragment.binding.tvNav.setVisibility(((Product) data).isEtf() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
