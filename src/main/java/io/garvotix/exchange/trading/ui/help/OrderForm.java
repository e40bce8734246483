/*
 * Collects the fields of a spot order, checks them against the product's rules and turns them into
 * request parameters. Callers set the public fields, then call checkParam and, if it passes,
 * buildParams. checkParam shows a toast for the first broken rule and returns false. getNotional
 * gives the order value in quote terms, which checkParam compares with the product's notional
 * bounds.
 */
package io.garvotix.exchange.trading.ui.help;

import android.content.Context;
import android.text.TextUtils;

import com.ascendex.exchange.R;

import androidx.room.AppHelpers;

import io.garvotix.exchange.main.entitiy.MaxMinQty;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.main.entitiy.TickLotConfig;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.EncryptionUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import toast.ToastUtils;

public final class OrderForm {


    public TradingOrderType orderType;
    public TradingType tradingType;
    public double price;
    /**
     * Trigger price. It must be above 0 for stop and profit orders, and it is sent only for stop
     * orders.
     */
    public double stopPrice = 0;
    /**
     * A value of 0 means no market price is known, and checkParam then skips the notional bound
     * check.
     */
    public double marketPrice = 0;
    public double amount = 0;
    /**
     * When true, amount is already a quote value, so tick and lot checks are skipped and
     * getNotional returns amount as is.
     */
    public boolean notionalQty = false;
    /** The order value shown in the volume field. */
    public double total = 0;

    public final Context context;
    public final String symbol;

    public OrderForm(Context context, String productSymbol) {
        this.context = context;
        this.symbol = productSymbol;
    }

    /**
     * Whether target divided by the given step leaves no fractional part.
     */
    public static boolean isValidMultiple(double target, String multiple) {
        // An empty step means there is no rule, so any value passes.
        if (TextUtils.isEmpty(multiple)) {
            return true;
        }
        // Example: 0.25 with step 0.1 gives 2.5, whose fraction is 5, so the result is false. 0.3
        // with step 0.1 gives 3, which passes.
        String result = BigDecimal.valueOf(target).divide(new BigDecimal(multiple)).toPlainString();
        if (!result.contains(".")) {
            return true;
        }
        String decimal = result.substring(result.indexOf(".") + 1);
        if (TextUtils.isEmpty(decimal)) {
            return true;
        }
        try {
            // A fraction made only of zeros, such as 3.00, still counts as whole. A fraction too
            // large for an int throws and yields false, which is correct because such digits
            // cannot all be zero.
            int parseInt = Integer.parseInt(decimal);
            if (parseInt == 0) {
                return true;
            }
        } catch (NumberFormatException ignore) {
        }
        return false;
    }

    public final boolean checkParam() {
        TradingOrderType orderType = this.orderType;
        double price = this.price;
        double amount = this.amount;
        double stopPrice = this.stopPrice;
        Context context = this.context;

        // The basic checks report only the first missing value, in this order: amount, then limit
        // price, then trigger price.
        boolean result = true;
        if (amount <= 0) {
            result = false;
            ToastUtils.showShort(context.getResources().getString(R.string.app_trade_cant_null_amount));
        } else if (orderType.isLimit() && price <= 0) {
            result = false;
            ToastUtils.showShort(context.getResources().getString(R.string.app_trade_cant_null_price));
        } else if ((orderType.isStop() || orderType.isProfit()) && stopPrice <= 0) {
            result = false;
            ToastUtils.showShort(context.getResources().getString(R.string.app_trade_trigger_not_null));
        }
        if (!result) {
            return false;
        }

        // If the symbol has no spot product config, the form passes once the basic checks succeed.
        Product product = AppHelpers.getSpotConfig().getProduct(symbol);
        if (product != null) {
            if (!notionalQty) {
                TickLotConfig tickLotConfig = product.getTickLotConfig();
                TradingOrderType type = this.orderType;
                double qty = amount, price1 = price, stopPrice1 = stopPrice;
                boolean flag = true;
                // Lot size is checked first, then the stop-price tick for stop orders, then the
                // limit-price tick. Only the first failure is shown.
                if (tickLotConfig.isUseLot() && !isValidMultiple(qty, tickLotConfig.getLotSize())) {
                    ToastUtils.showShort(String.format(context.getString(R.string.app_trade_amount_size_error_toast), tickLotConfig.getLotSize()));
                    flag = false;
                } else if (type.isStop() && tickLotConfig.isUseTick() && !isValidMultiple(stopPrice1, tickLotConfig.getTickSize())) {
                    ToastUtils.showShort(String.format(context.getString(R.string.app_trade_stop_price_size_error_toast), tickLotConfig.getTickSize()));
                    flag = false;
                } else if (type.isLimit() && tickLotConfig.isUseTick() && !isValidMultiple(price1, tickLotConfig.getTickSize())) {
                    ToastUtils.showShort(String.format(context.getString(R.string.app_trade_price_size_error_toast), tickLotConfig.getTickSize()));
                    flag = false;
                }
                if (!flag) {
                    return false;
                }
            }

            MaxMinQty maxMinQty = product.getMaxMinQty();
            // The notional must lie within the product's bounds, both ends included. For example,
            // bounds of 5 and 1000 accept a limit order of 2 at 30, whose notional is 60.
            if (this.marketPrice != 0) {
                double notional = getNotional();
                double maxNotional = DecimalUtil.getSafeDouble(maxMinQty.getMaxNotional());
                double minNotional = DecimalUtil.getSafeDouble(maxMinQty.getMinNotional());

                result = !(notional > maxNotional || notional < minNotional);
                if (!result) {
                    ToastUtils.showShort(context.getString(R.string.app_balance_deal_amount_cant_large) + " " + maxMinQty.getMaxNotional() + " " + maxMinQty.getQuoteAsset() + context.getString(R.string.app_balance_deal_amount_cant_small) + " " + maxMinQty.getMinNotional() + " " + maxMinQty.getQuoteAsset());
                    return false;
                }
            }
        }

        return true;
    }

    public final HashMap buildParams() {
        HashMap params = new HashMap();
        // A new 16-character coid is generated on every call.
        params.put("coid", EncryptionUtil.generateString(16));
        params.put("orderQty", String.valueOf(amount));
        params.put("orderType", orderType.getName());
        params.put("side", tradingType.getTradingTypeName());
        params.put("symbol", symbol);
        params.put("time", System.currentTimeMillis());

        // The stop and limit flags are tested separately, so a type that is both sends stopPrice
        // and orderPrice.
        if (orderType.isStop()) {
            params.put("stopPrice", String.valueOf(stopPrice));
        }

        if (orderType.isLimit()) {
            params.put("orderPrice", String.valueOf(price));
        }

        // timeInForce is GTC for every order type.
        params.put("timeInForce", "GTC");
        params.put("isNotionalQty", notionalQty);

        return params;
    }

    public final double getNotional() {
        // STOP_MARKET is tested before isLimit and is valued at the trigger price. Other market
        // orders use marketPrice, so their value is 0 while marketPrice is unset.
        if (notionalQty) {
            return amount;
        } else if (orderType == TradingOrderType.STOP_MARKET) {
            return amount * stopPrice;
        } else if (this.orderType.isLimit()) {
            return amount * price;
        } else {
            return amount * marketPrice;
        }
    }
}
