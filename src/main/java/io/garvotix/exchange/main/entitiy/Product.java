/*
 * Holds one trading pair's settings as plain fields. Room stores them in product_full keyed by
 * symbol, and Java serialization can carry the whole object because every field is a primitive or
 * a String. Besides the accessors, a few methods derive values from the fields. isEtf and
 * getEtfFullName read the ETF fields, and getDisPlayScale turns collapseDecimals, or failing that
 * priceScale, into a list of step strings. getTickLotConfig and getMaxMinQty copy the step rules
 * and order limits into small objects whose fields are final.
 */
package io.garvotix.exchange.main.entitiy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One spot trading pair as the product list describes it, e.g. BTC/USDT: its assets, price and
 * quantity scales, order limits and, for leveraged ETF tokens, the ETF type and leverage. Stored in
 * the product_full table.
 */
@Entity(tableName = "product_full")
public class Product implements Serializable {

    /**
     * Room names each column after its field, so renaming or retyping a field changes the
     * product_full schema.
     */
    private String baseAsset;

    private String collapseDecimals;

    private double commissionReserveRate;

    private String commissionType;

    private String displayName;

    private String domain;

    private String lotSize;

    private boolean marginTradable;

    /**
     * The limits stay as the decimal text they arrive as and are never parsed here, so their
     * precision is kept as sent. getMaxMinQty passes all four strings on unchanged.
     */
    private String maxNotional;

    private String maxQty;

    private String minNotional;

    private String minQty;

    private String miningStatus;

    /**
     * notionalScale and notionalScaleForDisplay are separate stored values, as are qtyScale and
     * qtyScaleForDisplay. Nothing here derives one from the other.
     */
    private int notionalScale;

    private int notionalScaleForDisplay;

    /**
     * This is the number of decimal places of a price. getDisPlayScale falls back to a single step
     * of 10 to the power of minus priceScale when collapseDecimals yields no entries.
     */
    private int priceScale;

    private int qtyScale;

    private int qtyScaleForDisplay;

    private String quoteAsset;

    private String statusCode;

    private String statusMessage;

    /**
     * Room needs a non-null primary key, so the field starts as an empty string rather than null.
     * Each symbol can appear only once in the table.
     */
    @PrimaryKey
    @NonNull
    private String symbol = "";

    private String tickSize;

    private long tradingEndTime;

    private long tradingStartTime;

    /**
     * useLot and useTick go with lotSize and tickSize, and getTickLotConfig copies all four
     * together.
     */
    private boolean useLot;

    private boolean useTick;

    private int base_nativeScale;

    private int quote_nativeScale;

    private String etfType;

    private int etfLeverage;

    private String logUrl;

    private String quoteLogoUrl;

    private String baseAssetName;

    private String quoteAssetName;

    /**
     * The fields are private and there is no constructor taking them, so Room reads and writes
     * each one through a getter and setter named after it. Every field therefore needs both.
     */
    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getCollapseDecimals() {
        return collapseDecimals;
    }

    public void setCollapseDecimals(String collapseDecimals) {
        this.collapseDecimals = collapseDecimals;
    }

    public double getCommissionReserveRate() {
        return commissionReserveRate;
    }

    public void setCommissionReserveRate(double commissionReserveRate) {
        this.commissionReserveRate = commissionReserveRate;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLotSize() {
        return lotSize;
    }

    public void setLotSize(String lotSize) {
        this.lotSize = lotSize;
    }

    public boolean getMarginTradable() {
        return marginTradable;
    }

    public void setMarginTradable(boolean marginTradable) {
        this.marginTradable = marginTradable;
    }

    public String getMaxNotional() {
        return maxNotional;
    }

    public void setMaxNotional(String maxNotional) {
        this.maxNotional = maxNotional;
    }

    public String getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(String maxQty) {
        this.maxQty = maxQty;
    }

    public String getMinNotional() {
        return minNotional;
    }

    public void setMinNotional(String minNotional) {
        this.minNotional = minNotional;
    }

    public String getMinQty() {
        return minQty;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public String getMiningStatus() {
        return miningStatus;
    }

    public void setMiningStatus(String miningStatus) {
        this.miningStatus = miningStatus;
    }

    public int getNotionalScale() {
        return notionalScale;
    }

    public void setNotionalScale(int notionalScale) {
        this.notionalScale = notionalScale;
    }

    public int getNotionalScaleForDisplay() {
        return notionalScaleForDisplay;
    }

    public void setNotionalScaleForDisplay(int notionalScaleForDisplay) {
        this.notionalScaleForDisplay = notionalScaleForDisplay;
    }

    public int getPriceScale() {
        return priceScale;
    }

    public void setPriceScale(int priceScale) {
        this.priceScale = priceScale;
    }

    public int getQtyScale() {
        return qtyScale;
    }

    public void setQtyScale(int qtyScale) {
        this.qtyScale = qtyScale;
    }

    public int getQtyScaleForDisplay() {
        return qtyScaleForDisplay;
    }

    public void setQtyScaleForDisplay(int qtyScaleForDisplay) {
        this.qtyScaleForDisplay = qtyScaleForDisplay;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTickSize() {
        return tickSize;
    }

    public void setTickSize(String tickSize) {
        this.tickSize = tickSize;
    }

    public long getTradingEndTime() {
        return tradingEndTime;
    }

    public void setTradingEndTime(long tradingEndTime) {
        this.tradingEndTime = tradingEndTime;
    }

    public long getTradingStartTime() {
        return tradingStartTime;
    }

    public void setTradingStartTime(long tradingStartTime) {
        this.tradingStartTime = tradingStartTime;
    }

    public boolean getUseLot() {
        return useLot;
    }

    public void setUseLot(boolean useLot) {
        this.useLot = useLot;
    }

    public boolean getUseTick() {
        return useTick;
    }

    public void setUseTick(boolean useTick) {
        this.useTick = useTick;
    }

    public int getBase_nativeScale() {
        return base_nativeScale;
    }

    public void setBase_nativeScale(int base_nativeScale) {
        this.base_nativeScale = base_nativeScale;
    }

    public int getQuote_nativeScale() {
        return quote_nativeScale;
    }

    public void setQuote_nativeScale(int quote_nativeScale) {
        this.quote_nativeScale = quote_nativeScale;
    }

    public String getEtfType() {
        return etfType;
    }

    public void setEtfType(String etfType) {
        this.etfType = etfType;
    }

    public int getEtfLeverage() {
        return etfLeverage;
    }

    public void setEtfLeverage(int etfLeverage) {
        this.etfLeverage = etfLeverage;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getQuoteLogoUrl() {
        return quoteLogoUrl;
    }

    public void setQuoteLogoUrl(String quoteLogoUrl) {
        this.quoteLogoUrl = quoteLogoUrl;
    }

    public String getBaseAssetName() {
        return baseAssetName;
    }

    public void setBaseAssetName(String baseAssetName) {
        this.baseAssetName = baseAssetName;
    }

    public String getQuoteAssetName() {
        return quoteAssetName;
    }

    public void setQuoteAssetName(String quoteAssetName) {
        this.quoteAssetName = quoteAssetName;
    }

    /**
     * Leveraged ETF tokens carry an ETF type; ordinary pairs have none.
     */
    public boolean isEtf() {
        // TextUtils.isEmpty counts both null and "" as empty, so either one makes an ordinary
        // pair.
        return !TextUtils.isEmpty(etfType);
    }

    /**
     * The full name shown for an ETF token: the base asset's name, or its code when the list gave
     * no name.
     */
    public String getEtfFullName() {
        // A null name and an empty name both fall back to the baseAsset code.
        return TextUtils.isEmpty(baseAssetName) ? baseAsset : baseAssetName;
    }

    /**
     * The price steps the order book can be grouped by, coarsest first, from collapseDecimals such
     * as "1,0.1,0.01". Without that list the only step is the one of the price scale, e.g. 0.01
     * for a scale of 2.
     */
    public List<String> getDisPlayScale() {
        List<String> steps = new ArrayList<>();
        if (!TextUtils.isEmpty(collapseDecimals)) {
            // Splits on commas, trims spaces and skips blank entries, keeping the given order. For
            // example, " 1, ,0.1" gives ["1", "0.1"].
            for (String part : collapseDecimals.split(",")) {
                if (!TextUtils.isEmpty(part.trim())) {
                    steps.add(part.trim());
                }
            }
        }
        // This is reached when collapseDecimals is null, empty, or holds only commas and spaces
        // such as ",,".
        if (steps.isEmpty()) {
            // movePointLeft shifts 1 by priceScale places, so a scale of 8 gives 0.00000001.
            // toPlainString writes that out in full, where toString would give "1E-8". A scale of
            // 0 gives "1".
            steps.add(BigDecimal.ONE.movePointLeft(priceScale).toPlainString());
        }
        return steps;
    }

    /**
     * Builds a new object on every call. Its fields are final, so later setter calls on this
     * product leave a config that was already returned unchanged.
     */
    public TickLotConfig getTickLotConfig() {
        return new TickLotConfig(useLot, lotSize, useTick, tickSize);
    }

    /**
     * Also a new copy on each call. It includes quoteAsset, the unit of the two notional limits.
     */
    public MaxMinQty getMaxMinQty() {
        return new MaxMinQty(minQty, maxQty, minNotional, maxNotional, quoteAsset);
    }
}
