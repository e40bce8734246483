package com.google.android.material.color.utilities;

import java.util.Comparator;

import app.chart.model.CandleEntry;
import chart.module.ChartModule;
import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * The app's shared list orders. kind picks the order and the element type it compares; comparing
 * other types throws ClassCastException. Every order is stable-safe: elements it ranks equal
 * keep their incoming order under Collections.sort.
 */
public final class ListOrders implements Comparator {
    public final int kind;

    public ListOrders(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 5:
                // Chart modules in the order of their module type, so the main chart comes first.
                return Integer.compare(((ChartModule) first).moduleType.ordinal(),
                        ((ChartModule) second).moduleType.ordinal());
            case 7:
                // Spot assets by their cash total in USDT, largest first.
                return Double.compare(spotValue((NewCoinAsset) second), spotValue((NewCoinAsset) first));
            case 10:
                // Small balances by their BTC value, largest first.
                return Double.compare(DecimalUtil.getSafeDouble(((SmallAsset) second).getBtcValue()),
                        DecimalUtil.getSafeDouble(((SmallAsset) first).getBtcValue()));
            case 11: {
                // Withdraw list: coins that can be withdrawn first, then by available value in
                // USDT, largest first.
                CoinAsset a = (CoinAsset) first;
                CoinAsset b = (CoinAsset) second;
                int open = Boolean.compare(b.isCanWithdraw(), a.isCanWithdraw());
                return open != 0 ? open : Double.compare(b.getAvailableAmountInUsdt(), a.getAvailableAmountInUsdt());
            }
            case 12: {
                // Deposit list: coins open for deposit first; otherwise the server's order stays.
                CoinAsset a = (CoinAsset) first;
                CoinAsset b = (CoinAsset) second;
                return Boolean.compare(b.isCanDeposit(), a.isCanDeposit());
            }
            case 18:
                // Depth levels by price, lowest first.
                return Double.compare(((DepthData) first).price, ((DepthData) second).price);
            case 19:
                // Candles by time, oldest first.
                return ((CandleEntry) first).time.compareTo(((CandleEntry) second).time);
            case 20: {
                // Default market order: base asset rank, then quote asset rank, then pair rank;
                // lower ranks first.
                MarketDataUIEntity a = (MarketDataUIEntity) first;
                MarketDataUIEntity b = (MarketDataUIEntity) second;
                int byBase = Integer.compare(a.bar, b.bar);
                if (byBase != 0) {
                    return byBase;
                }
                int byQuote = Integer.compare(a.qar, b.qar);
                return byQuote != 0 ? byQuote : Integer.compare(a.getRank(), b.getRank());
            }
            case 21:
                // Newest listing first.
                return Long.compare(((MarketDataUIEntity) second).tradingStartTime,
                        ((MarketDataUIEntity) first).tradingStartTime);
            case 22: {
                // Quote priority (USDT, USD, BTC, others), then pair rank.
                MarketDataUIEntity a = (MarketDataUIEntity) first;
                MarketDataUIEntity b = (MarketDataUIEntity) second;
                int byQuote = Integer.compare(a.getQuotePriority(), b.getQuotePriority());
                return byQuote != 0 ? byQuote : Integer.compare(a.getRank(), b.getRank());
            }
            case 23:
                // Total market value, largest first.
                return Double.compare(((MarketDataUIEntity) second).getTotalMarketValue(),
                        ((MarketDataUIEntity) first).getTotalMarketValue());
            case 24:
                // Total market value, smallest first.
                return Double.compare(((MarketDataUIEntity) first).getTotalMarketValue(),
                        ((MarketDataUIEntity) second).getTotalMarketValue());
            case 25:
                // Symbol from A to Z.
                return ((MarketDataUIEntity) first).getS().compareToIgnoreCase(((MarketDataUIEntity) second).getS());
            case 26:
                // Symbol from Z to A.
                return ((MarketDataUIEntity) second).getS().compareToIgnoreCase(((MarketDataUIEntity) first).getS());
            case 27:
                // Pair rank, lowest first.
                return Integer.compare(((MarketDataUIEntity) first).getRank(), ((MarketDataUIEntity) second).getRank());
            case 28:
                // 24h turnover (volume times last price), largest first.
                return Double.compare(turnover((MarketDataUIEntity) second), turnover((MarketDataUIEntity) first));
            case 29:
                // 24h turnover, smallest first.
                return Double.compare(turnover((MarketDataUIEntity) first), turnover((MarketDataUIEntity) second));
            case 30:
                // Futures collateral by asset code from A to Z.
                return ((Collateral2) first).getAsset().compareToIgnoreCase(((Collateral2) second).getAsset());
            default:
                // Kind 31: futures collateral by conversion factor, highest first.
                return Double.compare(DecimalUtil.getSafeDouble(((Collateral2) second).getConversionFactor()),
                        DecimalUtil.getSafeDouble(((Collateral2) first).getConversionFactor()));
        }
    }

    private static double spotValue(NewCoinAsset asset) {
        NewCoinAsset.CashAccount account = asset.getCashAccount();
        if (account == null) {
            return 0.0;
        }
        return DecimalUtil.getSafeDouble(account.getTotalAmount()) * DecimalUtil.getSafeDouble(asset.getPriceInUSDT());
    }

    private static double turnover(MarketDataUIEntity entity) {
        return DecimalUtil.getSafeDouble(entity.getV()) * DecimalUtil.getSafeDouble(entity.getC());
    }
}
