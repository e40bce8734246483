/*
 * Binds one futures market row per MarketDataUIEntity, taking the display name and price precision
 * from the cached futures product for the row's symbol. convert sets the selection, name, favorite
 * mark and volume. It shows the price and 24h change only once the trading start time has passed,
 * and colors both by the sign of h24.
 */
package io.garvotix.exchange.trading.draw.futures.adapter;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;

import app.auth.session.UserSession;

import app.cache.ConfigCacheRegistry;

public class FuturesChildAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Fixed at construction; false hides the favorite mark on every row.
     */
    public final boolean showFavorite;

    public FuturesChildAdapter(boolean showFavorite) {
        super(R.layout.item_futures_coin_selector);
        this.showFavorite = showFavorite;
        // Taps on item_cell are routed to the adapter's child-click handling.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        MarketDataUIEntity data = (MarketDataUIEntity) item;
        helper.getView(R.id.item_cell).setSelected(data.isSelected);
        // Looked up once per bind and reused for both the name and the price scale.
        ProductFutures cacheProduct = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(data.getS());
        // Without a cached product, nav_tv shows the symbol.
        if (cacheProduct != null) {
            helper.setText(R.id.nav_tv, cacheProduct.getDisplayName());
        } else {
            helper.setText(R.id.nav_tv, data.getS());
        }
        helper.setVisible(R.id.iv_is_fav, showFavorite && UserSession.instance.isLoggedIn() && data.isAddFavorite);
        helper.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(data.getV(), data.getC()));
        // A start time still in the future gives a positive value, so both the price and the 24h
        // change show "--"; zero or less counts as trading.
        long millis = data.tradingStartTime - System.currentTimeMillis();
        if (millis <= 0) {
            if (cacheProduct != null) {
                // The price is rounded to the product's priceScale. Without a cached product,
                // nav_price shows "--" while trading.
                helper.setText(R.id.nav_price, DecimalUtil.beautifulDouble(data.getC(), cacheProduct.getPriceScale()));
            } else {
                helper.setText(R.id.nav_price, "--");
            }
            // Only strictly positive changes get a leading plus; zero and negative values are
            // shown as formatted.
            if (data.getH24() > 0.0) {
                helper.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(data.getH24()));
            } else {
                helper.setText(R.id.tv_h24, DecimalUtil.format2f(data.getH24()));
            }
        } else {
            helper.setText(R.id.tv_h24, "--");
            helper.setText(R.id.nav_price, "--");
        }

        // Colors depend only on h24, so a row showing "--" still turns red or green, or gets the
        // title color at exactly 0.0.
        if (data.getH24() < 0.0) {
            helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_red));
            helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_red));
        } else if (data.getH24() > 0.0) {
            helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_green));
            helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_green));
        } else {
            helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_title));
            helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_title));
        }

    }

}
