/*
 * Binds one cash-market row per MarketDataUIEntity into the shared nav item layout: name, quote,
 * price, volume, favourite mark and 24-hour change. The name depends on a product-cache lookup,
 * while price and change text and colour depend on trading start time and the change's sign.
 */
package io.garvotix.exchange.trading.draw.search.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import app.auth.session.UserSession;

import app.cache.ConfigCacheRegistry;

public class CashSearchAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {


    public CashSearchAdapter() {
        super(R.layout.item_trading_nav_item);
        // Only item_cell reports child clicks, which SearchFragment routes to CallbackDispatcher.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(BaseViewHolder helper, MarketDataUIEntity item) {
        // Shown only when a user is logged in and the entry is flagged as a favourite.
        helper.setVisible(R.id.iv_is_fav, UserSession.instance.isLoggedIn() && item.isAddFavorite);
        helper.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(item.getV(), item.getC()));
        helper.setText(R.id.nav_tv_quote, "/" + item.getQuote()).setText(R.id.nav_price, item.getC());
        // The cache key is base and quote joined by a slash, e.g. BTC and USDT look up "BTC/USDT";
        // an unknown pair falls back to the filtered base name, as a non-ETF does.
        String symbol = item.getBa()+"/"+item.getQuote();
        Product product = ConfigCacheRegistry.getInstance().getProductCache().getProduct(symbol);
        if (product != null) {
            if (product.isEtf()) {
                helper.setText(R.id.nav_tv, SpannableStringUtil.etfSymbolColor(symbol));
            } else {
                helper.setText(R.id.nav_tv, Constants.showFilter(item.getBa()));
            }
        } else {
            helper.setText(R.id.nav_tv, Constants.showFilter(item.getBa()));
        }

        // A start time at or before now means trading has begun; a later start replaces both the
        // change and the price set above with "--".
        if (item.tradingStartTime - System.currentTimeMillis() <= 0) {
            if (item.getH24() > 0) {
                helper.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(item.getH24()));
            } else {
                helper.setText(R.id.tv_h24, DecimalUtil.format2f(item.getH24()));
            }
        } else {
            helper.setText(R.id.tv_h24, "--");
            helper.setText(R.id.nav_price, "--");
        }
        // Colour follows the change's sign even before trading starts: red below zero, green
        // above, title colour at exactly zero.
        if (item.getH24() < 0) {
            helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_red));
            helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_red));
        } else if (item.getH24() > 0) {
            helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_green));
            helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_green));
        } else {
            helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_title));
            helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_title));
        }

    }
}
