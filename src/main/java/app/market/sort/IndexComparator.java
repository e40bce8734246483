package app.market.sort;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

import java.util.Comparator;

/**
 * Orders market rows. The kind picks the ordering: 0 futures default (pair rank), 1 quote asset
 * rank then pair rank, 2 base asset rank then pair rank, 3 and 4 the 24h change high-to-low and
 * low-to-high, 5 and 6 the last price high-to-low and low-to-high, 7 and 8 the 24h volume
 * high-to-low and low-to-high. Ties keep the incoming order, since the sort is stable.
 */
public final class IndexComparator implements Comparator<MarketDataUIEntity> {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(MarketDataUIEntity a, MarketDataUIEntity b) {
        switch (kind) {
            case 0:
                return Integer.compare(a.getRank(), b.getRank());
            case 1: {
                int byQuote = Integer.compare(a.qar, b.qar);
                return byQuote != 0 ? byQuote : Integer.compare(a.getRank(), b.getRank());
            }
            case 2: {
                int byBase = Integer.compare(a.bar, b.bar);
                return byBase != 0 ? byBase : Integer.compare(a.getRank(), b.getRank());
            }
            case 3:
                return Double.compare(b.getH24(), a.getH24());
            case 4:
                return Double.compare(a.getH24(), b.getH24());
            case 5:
                return Double.compare(number(b.getC()), number(a.getC()));
            case 6:
                return Double.compare(number(a.getC()), number(b.getC()));
            case 7:
                return Double.compare(number(b.getV()), number(a.getV()));
            default:
                return Double.compare(number(a.getV()), number(b.getV()));
        }
    }

    /**
     * A decimal text as a number; empty or malformed text counts as 0.
     */
    private static double number(String text) {
        if (text == null || text.isEmpty()) {
            return 0d;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
