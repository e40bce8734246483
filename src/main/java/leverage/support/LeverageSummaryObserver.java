/*
 * Observer that keeps the margin order-book header and number formats current, chosen by kind.
 * Kind 0 takes a Summary, whose c is the close and o the open, and sets the now price, the percent
 * change and fundingRates from it. Kind 1 takes the latest trade and does the same using its
 * price, taking the open from the Summary held in orderBook. Any other kind takes a Product, sets
 * the amount decimal digits on both depth adapters and saves the last display-scale entry as the
 * depth size.
 */
package leverage.support;

import androidx.lifecycle.Observer;

import app.datetime.StringUtils2;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageListFragment;

import java.text.NumberFormat;
import java.util.List;

public final class LeverageSummaryObserver implements Observer {
    public final int kind; public final LeverageListFragment fragment;

    public LeverageSummaryObserver(LeverageListFragment leverageListFragment, int kind) {
        this.kind = kind;
        this.fragment = leverageListFragment;
    }

    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LeverageListFragment leverageListFragment = fragment;
                Summary summary = (Summary) obj;
                if (summary != null) {
                    // Trailing zeros are trimmed only for the displayed text, and percentChange
                    // gets the untrimmed close.
                    String trimTrailingZeros = StringUtils2.trimTrailingZeros(summary.c);
                    int i = LeverageListFragment.NONE;
                    leverageListFragment.setNowPriceText(trimTrailingZeros);
                    String open = summary.o;
                    String close = summary.c;
                    TradeCalc.INSTANCE.getClass();
                    leverageListFragment.setChangePercent(TradeCalc.percentChange(open, close));
                    // postValue hands the close to fundingRates' observers on the main thread.
                    leverageListFragment.viewModel.fundingRates.postValue(close);
                    return;
                }
                return;
            case 1:
                LeverageListFragment leverageListFragment2 = fragment;
                TradesBean tradesBean = (TradesBean) obj;
                if (tradesBean != null) {
                    String price = tradesBean.getP();
                    String trimTrailingZeros2 = StringUtils2.trimTrailingZeros(price);
                    int i2 = LeverageListFragment.NONE;
                    leverageListFragment2.setNowPriceText(trimTrailingZeros2);
                    // The percent change needs the Summary's open. Until orderBook holds a
                    // Summary, only the price text is updated.
                    Summary summary2 = (Summary) leverageListFragment2.viewModel.orderBook.getValue();
                    if (summary2 != null) {
                        String summaryOpen = summary2.o;
                        TradeCalc.INSTANCE.getClass();
                        leverageListFragment2.setChangePercent(TradeCalc.percentChange(summaryOpen, price));
                        // As in kind 0, fundingRates is posted the latest price, here the trade
                        // price.
                        leverageListFragment2.viewModel.fundingRates.postValue(price);
                        return;
                    }
                    return;
                }
                return;
            default:
                LeverageListFragment leverageListFragment3 = fragment;
                Product product = (Product) obj;
                // visibleRows takes the quantity scale and deepSizeList the display scales.
                leverageListFragment3.visibleRows = product.getQtyScaleForDisplay();
                leverageListFragment3.deepSizeList = product.getDisPlayScale();
                TradingBidAdapter bidAdapter = leverageListFragment3.bidAdapter;
                int bidDigits = leverageListFragment3.visibleRows;
                NumberFormat bidFormat = bidAdapter.getAmountFormat();
                // Setting the minimum and maximum fraction digits to the same count fixes the
                // digits shown, so with 3, an amount of 1.5 shows as "1.500".
                bidFormat.setMinimumFractionDigits(bidDigits);
                bidFormat.setMaximumFractionDigits(bidDigits);
                TradingAskAdapter askAdapter = leverageListFragment3.askAdapter;
                int askDigits = leverageListFragment3.visibleRows;
                NumberFormat askFormat = askAdapter.getAmountFormat();
                askFormat.setMaximumFractionDigits(askDigits);
                askFormat.setMinimumFractionDigits(askDigits);
                List deepSizeList = leverageListFragment3.deepSizeList;
                // The last display-scale entry is saved with the flag false, which requires
                // deepSizeList to be non-empty.
                leverageListFragment3.saveDepthSize((String) deepSizeList.get(deepSizeList.size() - 1), false);
                return;
        }
    }
}
