// Stands in for the exchange's REST and websocket servers: k-line bars.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Bars for a symbol and interval. The price history behind them is a fixed wave pattern per
 * symbol scaled so that it ends at the market's current price, so the same request gives the same
 * bars between market steps and the last bar always closes at the last price.
 */
final class Bars {
    private static final int MAX_BARS = 500;

    private Bars() {
    }

    /** The interval's length in milliseconds: "1", "5", "60" are minutes; "1d", "1w", "1m". */
    static long millis(String interval) {
        String i = interval == null ? "" : interval.trim().toLowerCase(Locale.ROOT);
        long minute = 60_000L;
        if (i.endsWith("d")) {
            return 24 * 60 * minute * Math.max(1, parse(i.substring(0, i.length() - 1)));
        }
        if (i.endsWith("w")) {
            return 7 * 24 * 60 * minute * Math.max(1, parse(i.substring(0, i.length() - 1)));
        }
        if (i.endsWith("m") && !i.equals("m")) {
            return 30 * 24 * 60 * minute * Math.max(1, parse(i.substring(0, i.length() - 1)));
        }
        return minute * Math.max(1, parse(i));
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Bars from "from" to "to" (milliseconds; 0 means the last 300 bars up to now). */
    static JsonArray history(Exchange ex, String symbol, String interval, long from, long to) {
        JsonArray out = new JsonArray();
        Exchange.Market m = ex.markets.get(symbol);
        if (m == null) {
            return out;
        }
        long len = millis(interval);
        long now = System.currentTimeMillis();
        long end = Math.min(to <= 0 ? now : to, now) / len * len;
        long start = from <= 0 ? end - 299 * len : from / len * len;
        start = Math.max(start, end - (MAX_BARS - 1) * len);
        for (long t = start; t <= end; t += len) {
            out.add(bar(ex, m, interval, t, len, now));
        }
        return out;
    }

    /** The bar now forming. */
    static JsonObject current(Exchange ex, String symbol, String interval) {
        Exchange.Market m = ex.markets.get(symbol);
        if (m == null) {
            return null;
        }
        long len = millis(interval);
        long now = System.currentTimeMillis();
        return bar(ex, m, interval, now / len * len, len, now);
    }

    private static JsonObject bar(Exchange ex, Exchange.Market m, String interval, long start, long len, long now) {
        BigDecimal price;
        synchronized (ex) {
            price = m.price;
        }
        double ref = wave(m.symbol, now);
        double o = price.doubleValue() * wave(m.symbol, start) / ref;
        double c = start + len > now ? price.doubleValue() : price.doubleValue() * wave(m.symbol, start + len) / ref;
        double spread = Math.abs(noise(m.symbol, start)) * 0.004 * Math.max(o, c);
        double h = Math.max(o, c) + spread;
        double l = Math.max(Math.min(o, c) - spread, 0);
        double v = (50 + Math.abs(noise(m.symbol, start + 7)) * 5000) * len / 60_000d / Math.max(price.doubleValue(), 1e-9);
        int ps = m.priceScale;
        return J.obj("i", interval, "ts", start,
                "o", round(o, ps), "c", round(c, ps), "h", round(h, ps), "l", round(l, ps),
                "v", round(v, m.qtyScale));
    }

    private static double wave(String symbol, long t) {
        double phase = (symbol.hashCode() % 1000) / 100.0;
        double days = t / 86_400_000.0;
        return 1 + 0.06 * Math.sin(days / 3 + phase) + 0.02 * Math.sin(days * 4 + phase * 2)
                + 0.004 * Math.sin(days * 96 + phase * 3) + 0.002 * noise(symbol, t / 60_000);
    }

    private static double noise(String symbol, long t) {
        long h = (symbol.hashCode() * 31L + t) * 0x9E3779B97F4A7C15L;
        h ^= (h >>> 29);
        return ((h % 2000) / 1000.0);
    }

    private static BigDecimal round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }
}
