package app.market.sort;

import java.util.Comparator;

/**
 * Orders the price keys of an order book: kind 10 from the lowest price up, as asks are shown,
 * any other kind from the highest price down, as bids are shown.
 */
public final class PriceComparator implements Comparator<Double> {
    public final int kind;

    public PriceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Double first, Double second) {
        return kind == 10 ? Double.compare(first, second) : Double.compare(second, first);
    }
}
