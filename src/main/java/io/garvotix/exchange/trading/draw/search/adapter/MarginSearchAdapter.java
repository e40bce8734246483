/*
 * Binds margin-market rows into the shared nav item layout with the same name, quote, price,
 * volume, favourite and 24-hour change fields as the cash rows, plus a leverage label read from
 * the margin asset cache. Change and price text and colours depend on trading start time and the
 * change's sign.
 */
package io.garvotix.exchange.trading.draw.search.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.core.configcache.MarginAssetCache;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginAsset;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.HashMap;

import app.auth.session.UserSession;

import app.cache.ConfigCacheRegistry;

public class MarginSearchAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {


    public MarginSearchAdapter() {
        super(R.layout.item_trading_nav_item);
        // Registers item_cell as the clickable child that SearchFragment hands to
        // CallbackDispatcher.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(BaseViewHolder helper, MarketDataUIEntity item) {
        helper.setText(R.id.nav_tv, Constants.showFilter(item.getBa()))
                .setText(R.id.nav_tv_quote, "/" + item.getQuote()).setText(R.id.nav_price, item.getC());
        helper.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(item.getV(), item.getC()));
        // Of the three adapters shown, only this one touches tv_leverage, making it visible on
        // every bind.
        BaseViewHolder leverageHolder = helper.setVisible(R.id.tv_leverage, true);
        StringBuilder builder = new StringBuilder();
        MarginAssetCache marginAssetCache = ConfigCacheRegistry.getInstance().getMarginAssetCache();
        String baseAsset = item.getBa();
        // The lookup key is the base asset alone, not the pair; a configured initial leverage of 5
        // renders as "5X".
        HashMap assetMap = marginAssetCache.marginCache;
        // Falls back to 3x leverage when the asset has no margin configuration
        leverageHolder.setText(R.id.tv_leverage,
                builder.append(assetMap.containsKey(baseAsset) ? ((MarginAsset) assetMap.get(baseAsset)).getInitialLeverage() : "3").append("X")
                .toString());
        helper.setVisible(R.id.iv_is_fav, UserSession.instance.isLoggedIn() && item.isAddFavorite);
        // Trading counts as started when its start time is at or before now; before that, the
        // change and the price set above both read "--".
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
        // Colour depends only on the change's sign, not on start time: red below zero, green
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
