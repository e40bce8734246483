package io.garvotix.exchange.trading.ui.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One perpetual futures contract as the contracts endpoint describes it and as the futures_product
 * table keeps it. Scales are numbers of decimal places; tickSize, lot sizes and rates are decimal
 * strings as the server sends them.
 */
@Entity(tableName = "futures_product")
public class ProductFutures implements Serializable {
    @PrimaryKey
    @NonNull
    private String symbol = "";
    private String displayName;
    private String baseAsset;
    private String quoteAsset;
    private String status;
    private long tradingStartTime;
    private int bar;
    private int priceScale;
    private int qtyScale;
    private int notionalScale;
    private String tickSize;
    private String collapseDecimals;
    private String commissionType;
    private String commissionReserveRate;
    private String marketOrderPriceMarkup;
    private PriceFilter priceFilter;
    private LotSizeFilter lotSizeFilter;
    private List<MarginRequirement> marginRequirements;

    @NonNull
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(@NonNull String symbol) {
        this.symbol = symbol;
    }

    /**
     * Falls back to the symbol when the server sent no display name.
     */
    public String getDisplayName() {
        return displayName == null || displayName.isEmpty() ? symbol : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Falls back to the part of the symbol before "-", so "BTC-PERP" gives "BTC".
     */
    public String getBaseAsset() {
        if (baseAsset == null || baseAsset.isEmpty()) {
            int dash = symbol.indexOf('-');
            return dash > 0 ? symbol.substring(0, dash) : symbol;
        }
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset == null || quoteAsset.isEmpty() ? "USDT" : quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTradingStartTime() {
        return tradingStartTime;
    }

    public void setTradingStartTime(long tradingStartTime) {
        this.tradingStartTime = tradingStartTime;
    }

    public int getBar() {
        return bar;
    }

    public void setBar(int bar) {
        this.bar = bar;
    }

    /**
     * The price filter's scale wins when present, so both readings of the price scale agree.
     */
    public int getPriceScale() {
        return priceFilter != null ? priceFilter.getPriceScale() : priceScale;
    }

    public void setPriceScale(int priceScale) {
        this.priceScale = priceScale;
    }

    /**
     * The lot size filter's scale wins when present, so both readings of the quantity scale agree.
     */
    public int getQtyScale() {
        return lotSizeFilter != null ? lotSizeFilter.getQtyScale() : qtyScale;
    }

    public void setQtyScale(int qtyScale) {
        this.qtyScale = qtyScale;
    }

    public int getNotionalScale() {
        return notionalScale;
    }

    public void setNotionalScale(int notionalScale) {
        this.notionalScale = notionalScale;
    }

    public String getTickSize() {
        if (priceFilter != null && priceFilter.getTickSize() != null) {
            return priceFilter.getTickSize();
        }
        return tickSize;
    }

    public void setTickSize(String tickSize) {
        this.tickSize = tickSize;
    }

    public String getCollapseDecimals() {
        return collapseDecimals;
    }

    public void setCollapseDecimals(String collapseDecimals) {
        this.collapseDecimals = collapseDecimals;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionReserveRate() {
        return commissionReserveRate;
    }

    public void setCommissionReserveRate(String commissionReserveRate) {
        this.commissionReserveRate = commissionReserveRate;
    }

    public String getMarketOrderPriceMarkup() {
        return marketOrderPriceMarkup;
    }

    public void setMarketOrderPriceMarkup(String marketOrderPriceMarkup) {
        this.marketOrderPriceMarkup = marketOrderPriceMarkup;
    }

    public PriceFilter getPriceFilter() {
        if (priceFilter == null) {
            priceFilter = new PriceFilter();
            priceFilter.priceScale = priceScale;
            priceFilter.tickSize = tickSize;
        }
        return priceFilter;
    }

    public void setPriceFilter(PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    public LotSizeFilter getLotSizeFilter() {
        if (lotSizeFilter == null) {
            lotSizeFilter = new LotSizeFilter();
            lotSizeFilter.qtyScale = qtyScale;
        }
        return lotSizeFilter;
    }

    public void setLotSizeFilter(LotSizeFilter lotSizeFilter) {
        this.lotSizeFilter = lotSizeFilter;
    }

    /**
     * Never null: a contract without tiers gives an empty list.
     */
    /**
     * Price steps the order book can be merged to: the tick size and 10, 100 and 1000 times it,
     * e.g. "0.01", "0.1", "1", "10". Empty when the tick size is unknown.
     */
    public List<String> getDisPlayScale() {
        java.util.ArrayList<String> sizes = new java.util.ArrayList<>();
        String tick = getTickSize();
        if (tick == null || tick.isEmpty()) {
            return sizes;
        }
        try {
            java.math.BigDecimal step = new java.math.BigDecimal(tick);
            for (int i = 0; i < 4; i++) {
                sizes.add(step.stripTrailingZeros().toPlainString());
                step = step.multiply(java.math.BigDecimal.TEN);
            }
        } catch (NumberFormatException e) {
            sizes.clear();
        }
        return sizes;
    }

    /**
     * The order-size limits of this contract as the order checks read them: the lot size filter's
     * smallest and largest quantity, counted in the base asset.
     */
    public MaxMinQty getMaxMinQty() {
        String min = lotSizeFilter != null ? lotSizeFilter.getMinQty() : null;
        String max = lotSizeFilter != null ? lotSizeFilter.getMaxQty() : null;
        return new MaxMinQty(min, max, getBaseAsset(), getQuoteAsset());
    }

    /** Price tick and quantity lot of this contract; a missing one is not enforced. */
    public TickLotConfig getTickLotConfig() {
        String lot = lotSizeFilter != null ? lotSizeFilter.getLotSize() : null;
        return new TickLotConfig(getTickSize(), lot);
    }

    public static final class MaxMinQty {
        public final String minNotional;
        public final String maxNotional;
        public final String baseAsset;
        public final String quoteAsset;

        public MaxMinQty(String minNotional, String maxNotional, String baseAsset, String quoteAsset) {
            this.minNotional = minNotional == null ? "0" : minNotional;
            this.maxNotional = maxNotional == null ? "0" : maxNotional;
            this.baseAsset = baseAsset;
            this.quoteAsset = quoteAsset;
        }
    }

    public static final class TickLotConfig {
        public final String tickSize;
        public final String lotSize;
        public final boolean isUseTick;
        public final boolean isUseLot;

        public TickLotConfig(String tickSize, String lotSize) {
            this.tickSize = tickSize;
            this.lotSize = lotSize;
            this.isUseTick = tickSize != null && !tickSize.isEmpty();
            this.isUseLot = lotSize != null && !lotSize.isEmpty();
        }
    }

    public List<MarginRequirement> getMarginRequirements() {
        if (marginRequirements == null) {
            marginRequirements = new ArrayList<>();
        }
        return marginRequirements;
    }

    public void setMarginRequirements(List<MarginRequirement> marginRequirements) {
        this.marginRequirements = marginRequirements;
    }

    /**
     * Whether a commission reserve is held back from the order size of the given side. Fees charged
     * in the quote (margin) asset are reserved on both sides, fees charged in the base asset only on
     * sells, and fees taken from the received asset on neither.
     */
    public boolean isNeedCommission(boolean isBuy) {
        if ("Quote".equalsIgnoreCase(commissionType)) {
            return true;
        }
        return !isBuy && "Base".equalsIgnoreCase(commissionType);
    }

    /**
     * Price rules of the contract.
     */
    public static class PriceFilter implements Serializable {
        private String minPrice;
        private String maxPrice;
        private String tickSize;
        private int priceScale;

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getTickSize() {
            return tickSize;
        }

        public int getPriceScale() {
            return priceScale;
        }
    }

    /**
     * Quantity rules of the contract.
     */
    public static class LotSizeFilter implements Serializable {
        private String minQty;
        private String maxQty;
        private String lotSize;
        private int qtyScale;

        public String getMinQty() {
            return minQty;
        }

        public String getMaxQty() {
            return maxQty;
        }

        public String getLotSize() {
            return lotSize;
        }

        public int getQtyScale() {
            return qtyScale;
        }
    }

    /**
     * One margin tier: positions whose notional lies between the bounds need the given initial and
     * maintenance margin rates, which caps the leverage.
     */
    public static class MarginRequirement implements Serializable {
        private String positionNotionalLowerBound;
        private String positionNotionalUpperBound;
        private String initialMarginRate;
        private String maintenanceMarginRate;

        public String getPositionNotionalLowerBound() {
            return positionNotionalLowerBound;
        }

        public String getPositionNotionalUpperBound() {
            return positionNotionalUpperBound;
        }

        public String getInitialMarginRate() {
            return initialMarginRate;
        }

        public String getMaintenanceMarginRate() {
            return maintenanceMarginRate;
        }

        /**
         * The highest leverage of the tier, the inverse of the initial margin rate: a rate of 0.02
         * gives 50. A missing or zero rate gives 1.
         */
        public int leverage() {
            try {
                BigDecimal rate = new BigDecimal(initialMarginRate);
                if (rate.signum() <= 0) {
                    return 1;
                }
                return BigDecimal.ONE.divide(rate, 0, BigDecimal.ROUND_DOWN).intValue();
            } catch (RuntimeException e) {
                return 1;
            }
        }

        /**
         * True when the notional lies in this tier: at or above the lower bound and below the upper
         * bound.
         */
        public boolean isInMid(double notional) {
            double lower = parse(positionNotionalLowerBound);
            double upper = parse(positionNotionalUpperBound);
            return notional >= lower && notional < upper;
        }

        private static double parse(String value) {
            try {
                return Double.parseDouble(value);
            } catch (RuntimeException e) {
                return 0.0;
            }
        }
    }
}
