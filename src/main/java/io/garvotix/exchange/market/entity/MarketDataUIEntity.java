/*
 * Holds one market row for list screens: the symbol string, base and quote, several raw string
 * values and UI state such as favorite, selection and rank. When ba or qa is empty, base and quote
 * are taken by splitting s at "/" or, failing that, at "-". Search, sorting and filtering read
 * getBaseMatchDegree, getQuotePriority, getRank, isFutures and isEtf. writeToParcel and the Parcel
 * constructor must keep the same field order. isSelected, isChecked, tradingStartTime and
 * totalMarketValue are not parceled, so they reset after a round trip.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.TradeCalc;

import java.io.Serializable;

public class MarketDataUIEntity implements Serializable, Parcelable {

    private String m;
    private String s;
    private String ba;
    private String qa;
    private String i;
    private long t;
    private String o;
    private String c;
    private String h;
    private String l;
    private String v;

    public int bar;

    public int qar; //计价币排序值
    public double totalMarketValue; //总市值
    /**
     * Default rank 999 applies to rows that never get a rank assigned. It is parceled and returned
     * by getRank.
     */
    public int r = 999;
    public int priceChange = 0;
    public boolean isSelected = false;
    public boolean isAddFavorite; //是否已添加自选
    public long tradingStartTime;
    public boolean isChecked;
    /**
     * isEtf calls equalsIgnoreCase on d, so d must be set before isEtf is used.
     */
    public String d;
    /** The spot list the symbol belongs to: "LeveragedETF" for leveraged tokens, else its quote asset. */
    public String productType;

    /**
     * Falls back to the text before the first separator, so "BTC/USDT" and "BTC-PERP" both give
     * "BTC". s must be non-null whenever ba is empty.
     */
    public String getBa() {
        if (TextUtils.isEmpty(ba)) {
            if (s.contains("/")) {
                return s.split("/")[0];
            } else {
                return s.split("-")[0];
            }
        } else {
            return ba;
        }
    }

    /**
     * 0 -> //没匹配上
     * 1 -> //只要包含keyword
     * 2 -> //不区分大小写,以keyword开头
     * 3 -> //不区分大小写,等于keyword
     */
    public int getBaseMatchDegree(String key) {
        // Checks run from strongest to weakest, so an exact match returns 3 before the prefix
        // test. For base "BTC", "btc" gives 3, "bt" gives 2, "tc" gives 1 and "x" gives 0.
        if (getBa().toUpperCase().equals(key.toUpperCase())) {
            return 3;
        } else if (getBa().toUpperCase().startsWith(key.toUpperCase())) {
            return 2;
        } else if (getBa().toUpperCase().contains(key.toUpperCase())) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getC() {
        return c;
    }

    public String getH() {
        return h;
    }

    public double getH24() {
        // Derived on every call from o and c through TradeCalc, not stored.
        return TradeCalc.INSTANCE.percentChange(getO(), getC());
    }

    public String getL() {
        return l;
    }

    public String getO() {
        return o;
    }

    /**
     * "BTC/USDT" gives "USDT". When qa is empty, s must contain "/" or "-", because index 1 of the
     * split must exist.
     */
    public String getQuote() {
        if (TextUtils.isEmpty(qa)) {
            if (s.contains("/")) {
                return s.split("/")[1];
            } else {
                return s.split("-")[1];
            }
        } else {
            return qa;
        }
    }

    public int getRank() {
        return r;
    }

    /**
     * 排序优先级 USDT---USD-->BTC--->其他
     */
    public int getQuotePriority() {
        // Lower values rank first. "usdt" is uppercased and gives 1, and any quote outside the
        // three listed, such as "ETH", keeps 4.
        int value = 4; //默认是4
        switch (getQuote().toUpperCase()) {
            case "USDT":
                value = 1;
                break;
            case "USD":
                value = 2;
                break;
            case "BTC":
                value = 3;
                break;
            default:
                break;
        }
        return value;
    }

    public String getS() {
        return s;
    }

    public String getSearchSymbol() {

        // Futures rows are searched by the display name from the futures config; spot rows use s
        // as it is.
        if (isFutures()) {
            return androidx.room.AppHelpers.getFuturesConfig().getDisplayName(getS());
        } else {
            return s;
        }
    }

    /**
     * Goes through getBa and getQuote, so the Summary receives split values even when ba or qa
     * were never set.
     */
    public Summary getSummary() {
        Summary summary = new Summary();
        summary.s = s;
        summary.h = h;
        summary.c = c;
        summary.l = l;
        summary.i = i;
        summary.ba = getBa();
        summary.qa = getQuote();
        summary.o = o;
        summary.m = m;
        summary.t = t;
        summary.v = v;
        return summary;
    }

    public long getT() {
        return t;
    }

    public double getTotalMarketValue() {
        return totalMarketValue;
    }

    public String getV() {
        return v;
    }

    public boolean isAddFavorite() {
        return isAddFavorite;
    }

    public boolean hasFullData() {
        // Both o and h must be non-empty; one missing value makes the row count as incomplete.
        return !TextUtils.isEmpty(o) && !TextUtils.isEmpty(h);
    }

    //完全匹配 1.财经货币 2 USD币
    public boolean isBeastMatch(String key) {
        // The key is uppercased but ba is compared case-sensitively, so only an uppercase base
        // matches. The quote only counts for "usd" in any case: key "usd" on "BTC/USD" returns
        // true.
        return TextUtils.equals(getBa(), key.toUpperCase()) || (TextUtils.equals(getQuote(), key.toUpperCase()) && key.equalsIgnoreCase("USD"));
    }

    public boolean isEtf() {
        return d.equalsIgnoreCase("LeveragedETF");
    }

    public boolean isFutures() {
        // Any one condition is enough. "BTC-PERP" is futures because of the "-". "BTC/USDT" is
        // futures only when d is "FUTURES".
        return TextUtils.equals(d, "FUTURES") || !s.contains("/") || s.contains("-");
    }

    public void setAddFavorite(boolean addFavorite) {
        isAddFavorite = addFavorite;
    }

    public void setBa(String ba) {
        this.ba = ba;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setQuote(String quote) {
        qa = quote;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setTotalMarketValue(double totalMarketValue) {
        this.totalMarketValue = totalMarketValue;
    }

    public void setV(String v) {
        this.v = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the wire format. MarketDataUIEntity(Parcel) must read the same fields in
        // the same sequence.
        parcel.writeString(m);
        parcel.writeString(s);
        parcel.writeString(ba);
        parcel.writeString(qa);
        parcel.writeString(i);
        parcel.writeLong(t);
        parcel.writeString(o);
        parcel.writeString(c);
        parcel.writeString(h);
        parcel.writeString(l);
        parcel.writeString(v);
        parcel.writeInt(bar);
        parcel.writeInt(qar);
        parcel.writeInt(r);
        parcel.writeInt(priceChange);
        // The boolean goes out as one byte, 1 or 0, and comes back as nonzero equals true.
        parcel.writeByte((byte) (isAddFavorite ? 1 : 0));
        parcel.writeString(d);
        parcel.writeString(productType);
    }

    /**
     * Used when fields are filled through the setters rather than from a Parcel.
     */
    public MarketDataUIEntity() {
    }

    public MarketDataUIEntity(Parcel in) {
        m = in.readString();
        s = in.readString();
        ba = in.readString();
        qa = in.readString();
        i = in.readString();
        t = in.readLong();
        o = in.readString();
        c = in.readString();
        h = in.readString();
        l = in.readString();
        v = in.readString();
        bar = in.readInt();
        qar = in.readInt();
        r = in.readInt();
        priceChange = in.readInt();
        isAddFavorite = in.readByte() != 0;
        d = in.readString();
        productType = in.readString();
    }

    /**
     * Parcelable looks up this static CREATOR to rebuild instances.
     */
    public static final Creator<MarketDataUIEntity> CREATOR = new MarketDataUIEntityCreator();
}
