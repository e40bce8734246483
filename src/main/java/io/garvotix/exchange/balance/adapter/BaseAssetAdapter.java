package io.garvotix.exchange.balance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Base of the wallet's asset lists. It knows whether amounts are hidden and the fiat rate that
 * values are shown in, so every row values its amounts the same way.
 */
public abstract class BaseAssetAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public boolean hideBalance;
    public RateEntity customRate;

    public BaseAssetAdapter() {
        this(0, new ArrayList<>());
    }

    public BaseAssetAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public BaseAssetAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * An amount valued in the display currency, e.g. "≈ $ 12.50": amount × price in USDT × the
     * rate of the chosen currency. Without a rate the value is taken 1:1 to USD.
     */
    public String formatValuation(String amount, String priceInUsdt) {
        boolean cny = AppConfig.getInstance().isNotUsd();
        double rate = 1.0;
        if (customRate != null) {
            rate = cny ? customRate.getCnyPrice() : customRate.getUsdPrice();
        }
        double value = DecimalUtil.getSafeDouble(amount) * DecimalUtil.getSafeDouble(priceInUsdt);
        return DecimalUtil.formatUSDT(value, rate, cny ? "≈ ¥ " : "≈ $ ", "");
    }

    /**
     * An amount's value in USD with two decimals and no prefix, e.g. "12.50".
     */
    public String usdValue(String amount, String priceInUsdt) {
        BigDecimal value = DecimalUtil.getSafeBigDecimal(amount).multiply(DecimalUtil.getSafeBigDecimal(priceInUsdt));
        return value.setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
