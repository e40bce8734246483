/*
 * Binds futures and lead-order rows into the shared nav item layout, setting name, favourite mark,
 * volume, price and 24-hour change, with text and colour chosen by trading start time and the
 * change's sign.
 */
package io.garvotix.exchange.trading.draw.search.adapter;

import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import app.auth.session.UserSession;

/**
 * Rows for futures and lead-order symbols. The name comes from AppHelpers.getFuturesConfig().f on the full symbol, and
 * no quote text is set.
 */
public class FuturesSearchAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {


    public FuturesSearchAdapter() {
        super(R.layout.item_trading_nav_item);
        // item_cell is the single child view whose clicks the fragment's CallbackDispatcher
        // receives.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(BaseViewHolder helper, MarketDataUIEntity item) {
        helper.setText(R.id.nav_tv, AppHelpers.getFuturesConfig().getDisplayName(item.getS()));
        helper.setVisible(R.id.iv_is_fav, UserSession.instance.isLoggedIn() && item.isAddFavorite);
        helper.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(item.getV(), item.getC()));
        // Price is written only once trading has started (start time at or before now); otherwise
        // price and change both show "--".
        if (item.tradingStartTime - System.currentTimeMillis() <= 0) {
            helper.setText(R.id.nav_price, item.getC());
            // A positive change gets a leading plus; zero and negative values get no added prefix.
            if (item.getH24() > 0) {
                helper.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(item.getH24()));
            } else {
                helper.setText(R.id.tv_h24, DecimalUtil.format2f(item.getH24()));
            }
        } else {
            helper.setText(R.id.tv_h24, "--");
            helper.setText(R.id.nav_price, "--");
        }
        // The same sign rule colours both fields whether or not trading has started: red below
        // zero, green above, title colour at zero.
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
