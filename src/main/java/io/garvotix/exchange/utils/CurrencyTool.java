/*
 * Turns coin amounts into display strings in the app's chosen currency, using rates cached in
 * ConfigCacheRegistry. A lazily created singleton chooses one AbsCurrency strategy in its
 * constructor from AppConfig. One strategy shows "¥" with each rate's CNY price and the other "$"
 * with its USD price. The public methods delegate to that strategy, which calls back into the
 * shared format method for the number. The strategy is fixed for each instance, so only
 * reloadInstance picks up a changed currency setting.
 */
package io.garvotix.exchange.utils;

import app.cache.ConfigCacheRegistry;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.market.entity.RateEntity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyTool {

    private static CurrencyTool _instance;

    private AbsCurrency sCurrency;

    private NumberFormat currencyFormat;

    /**
     * Double-checked lock: the outer check skips locking once built, the inner one stops two
     * racing threads from both constructing.
     */
    public static CurrencyTool getInstance() {
        if (_instance == null) {
            synchronized (CurrencyTool.class) {
                if (_instance == null) {
                    _instance = new CurrencyTool();
                }
            }
        }
        return _instance;
    }

    private CurrencyTool() {
        currencyFormat = NumberFormat.getInstance(Locale.ENGLISH);
        // If neither isNotUsd nor isUsd returns true, no branch runs and sCurrency stays null.
        if (AppConfig.getInstance().isNotUsd()) {
            sCurrency = new AbsCurrency("¥") {
                @Override
                public String getDescription(String key, double value, String defVal) {
                    RateEntity cache = ConfigCacheRegistry.getRateCache().getRate(key);
                    if (cache == null) return defVal;
                    // Example: value 2 with a CNY price of 7.1 gives "¥ 14.2000". A zero value or
                    // zero price gives "¥ 0" with no fraction digits, and a missing rate gives
                    // defVal.
                    if (value == 0 || cache.getCnyPrice() == 0) {
                        return symbol + " 0";
                    }
                    return symbol + " " + format(value * cache.getCnyPrice());
                }

                @Override
                public String getDescriptionExt(String key, double value, String defVal) {
                    RateEntity cache =
                            ConfigCacheRegistry.getRateCache().getRate(key);
                    if (cache == null) return defVal;
                    if (value == 0 || cache.getCnyPrice() == 0) {
                        // The suffix is the upper-cased AppConfig currency code, not the symbol;
                        // the zero case prints a bare int 0.
                        return 0 + " " + AppConfig.getInstance().getCurrency().toUpperCase();
                    }
                    return format(value * cache.getCnyPrice()) + " " + AppConfig.getInstance().getCurrency().toUpperCase();
                }

                @Override
                public double getUsdPrice(String key, double amount) {
                    RateEntity cache =
                            ConfigCacheRegistry.getRateCache().getRate(key);
                    // Converts to USD even in the ¥ strategy; zero or negative amounts and missing
                    // rates give 0.
                    return cache == null || amount <= 0 ? 0 : amount * cache.getUsdPrice();
                }
            };
        } else if (AppConfig.getInstance().isUsd()) {
            // Same logic as the ¥ strategy but priced with getUsdPrice, so 2 at a USD price of 1.5
            // gives "$ 3.0000".
            sCurrency = new AbsCurrency("$") {
                @Override
                public String getDescription(String key, double value, String defVal) {
                    RateEntity cache = ConfigCacheRegistry.getRateCache().getRate(key);
                    if (cache == null) return defVal;
                    if (value == 0 || cache.getUsdPrice() == 0) {
                        return symbol + " 0";
                    }
                    return symbol + " " + format(value * cache.getUsdPrice());
                }

                @Override
                public String getDescriptionExt(String key, double value, String defVal) {
                    RateEntity cache =
                            ConfigCacheRegistry.getRateCache().getRate(key);
                    if (cache == null) return defVal;
                    if (value == 0 || cache.getUsdPrice() == 0) {
                        return 0 + " " + AppConfig.getInstance().getCurrency().toUpperCase();
                    }
                    return format(value * cache.getUsdPrice()) + " " + AppConfig.getInstance().getCurrency().toUpperCase();
                }

                @Override
                public double getUsdPrice(String key, double amount) {
                    RateEntity cache =
                            ConfigCacheRegistry.getRateCache().getRate(key);
                    return cache == null || amount <= 0 ? 0 : amount * cache.getUsdPrice();
                }
            };
        }
        // With grouping off there are no thousands separators, so 1234567.5 prints as
        // "1234567.5000"; the fraction settings here are overwritten by every format call.
        currencyFormat.setGroupingUsed(false);
        currencyFormat.setMaximumFractionDigits(4);
        currencyFormat.setMinimumFractionDigits(4);
        currencyFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Picks the fraction digits from the size of the value so tiny prices keep significant digits:
     * 0.00005 gives "0.00005000" and 5e-9 gets 12 places. Exactly 1e-06 fails the "> 1e-06" test
     * and gets 10. Zero, negative values and values at or below 1e-10 get 6, so -3 prints as
     * "-3.000000".
     */
    public String format(double value) {
        // more fraction digits for smaller values
        int i;
        if (value >= 0.0001) {
            i = 4;
        } else if (value > 1e-06) {
            i = 8;
        } else if (value > 1e-08) {
            i = 10;
        } else if (value > 1e-10) {
            i = 12;
        } else {
            i = 6;
        }
        // This changes the one shared formatter, so the digits set by one call stay in place until
        // the next call.
        currencyFormat.setMinimumFractionDigits(i);
        currencyFormat.setMaximumFractionDigits(i);
        return currencyFormat.format(value);
    }

    public String getDescription(String key, double value) {
        return sCurrency.getDescription(key, value, Constants.DefaultValue);

    }

    public String getDescriptionExt(String key, double value) {
        return sCurrency.getDescriptionExt(key, value, Constants.DefaultValue);
    }

    public double getUsdPrice(String key, String amount) {
        // The string amount goes through DecimalUtil.getSafeDouble before the strategy applies its
        // amount <= 0 check.
        return sCurrency.getUsdPrice(key, DecimalUtil.getSafeDouble(amount));
    }

    public String getDescription(String key, double value, String defVal) {

        return sCurrency.getDescription(key, value, defVal);
    }

    public String getSymbol() {
        return sCurrency.symbol;
    }

    /**
     * A non-static inner class, so the anonymous strategies can call the enclosing instance's
     * format; symbol is the prefix that getDescription shows.
     */
    public abstract class AbsCurrency {

        protected String symbol;

        public AbsCurrency(String symbol) {
            this.symbol = symbol;
        }

        public abstract String getDescription(String key, double value, String defVal);

        public abstract String getDescriptionExt(String key, double value, String defVal);

        public abstract double getUsdPrice(String key, double amount);
    }

    /**
     * Drops the singleton and builds a new one so the constructor runs its AppConfig check again;
     * callers that kept the old instance still use its old strategy.
     */
    public void reloadInstance() {
        _instance = null;
        getInstance();
    }
}
