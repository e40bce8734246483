/*
 * Binds market rows in the margin drawer lists. Each row shows the pair, last price, formatted
 * volume, an optional favorite mark, the initial leverage from the margin asset cache, and the
 * 24-hour change. Price and change are colored red, green or neutral by the sign of that change. A
 * market whose trading start time is still ahead shows dashes for price and change.
 */
package io.garvotix.exchange.trading.draw.margin.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.cache.ConfigCacheRegistry;
import io.garvotix.exchange.core.configcache.MarginAssetCache;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginAsset;
import io.garvotix.exchange.utils.DecimalUtil;
import app.auth.session.UserSession;

import java.util.HashMap;

public class MarginChildAdapter extends BaseQuickAdapter {
    /**
     * When false the favorite mark stays hidden whatever the login or favorite state.
     */
    public final boolean showFavoriteIcon;

    public MarginChildAdapter(boolean showFavoriteIcon) {
        super(R.layout.item_trading_nav_item);
        this.showFavoriteIcon = showFavoriteIcon;
        // Routes clicks on the whole row cell to the adapter's child click listener.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        MarketDataUIEntity entity = (MarketDataUIEntity) o;
        baseViewHolder.getView(R.id.item_cell).setSelected(entity.isSelected);
        baseViewHolder.setText(R.id.nav_tv, entity.getBa());
        baseViewHolder.setText(R.id.nav_tv_quote, "/" + entity.getQuote());
        baseViewHolder.setText(R.id.nav_price, entity.getC());
        baseViewHolder.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(entity.getV(), entity.getC()));
        baseViewHolder.setVisible(R.id.iv_is_fav, showFavoriteIcon && UserSession.instance.isLoggedIn() && entity.isAddFavorite);
        baseViewHolder.setVisible(R.id.tv_leverage, true);
        StringBuilder append = new StringBuilder();
        ConfigCacheRegistry.getInstance();
        MarginAssetCache marginAssetCache = ConfigCacheRegistry.getMarginAssetCache();
        String baseAsset = entity.getBa();
        HashMap marginMap = marginAssetCache.marginCache;
        // Falls back to 3X when the asset has no margin entry
        baseViewHolder.setText(R.id.tv_leverage,
                append.append(marginMap.containsKey(baseAsset) ? ((MarginAsset) marginMap.get(baseAsset)).getInitialLeverage() : "3").append("X")
                        .toString());
        // A start time at or before now counts as trading; a start 5000 ms ahead gives a positive
        // difference and dashes.
        if (entity.tradingStartTime - System.currentTimeMillis() <= 0L) {
            // Only a strictly positive change gets a leading plus, e.g. 1.5 is shown with +, while
            // zero and negatives are formatted as they are.
            if (entity.getH24() > 0.0) {
                baseViewHolder.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(entity.getH24()));
            } else {
                baseViewHolder.setText(R.id.tv_h24, DecimalUtil.format2f(entity.getH24()));
            }
        } else {
            baseViewHolder.setText(R.id.tv_h24, "--");
            baseViewHolder.setText(R.id.nav_price, "--");
        }

        // Colors depend only on the sign of the change, so they are applied even when dashes are
        // shown.
        if (entity.getH24() < 0.0) {
            baseViewHolder.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_red));
            baseViewHolder.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_red));
        } else if (entity.getH24() > 0.0) {
            baseViewHolder.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_green));
            baseViewHolder.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_green));
        } else {
            baseViewHolder.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_title));
            baseViewHolder.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_title));
        }
    }

}
