package sort;

import java.util.Comparator;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.entity.SearchHotResult;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Orders hot search results by the last price of their market, highest first (kind 9). Results
 * without product info or without a loaded market come last.
 */
public final class PriceComparator implements Comparator<SearchHotResult> {

    public final int kind;

    public PriceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SearchHotResult first, SearchHotResult second) {
        return Double.compare(price(second), price(first));
    }

    private static double price(SearchHotResult result) {
        String symbol = result.getProductInfo() == null ? "" : result.getProductInfo().getSymbol();
        MarketDataUIEntity entity = MarketAllViewModel.getEntity(symbol);
        return entity == null ? Double.NEGATIVE_INFINITY : DecimalUtil.getSafeDouble(entity.getC());
    }
}
