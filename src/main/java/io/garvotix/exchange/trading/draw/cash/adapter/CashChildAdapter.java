/*
 * Binds one market row per MarketDataUIEntity for the cash navigation list, casting each Object
 * item to that entity. convert fills in the symbol, quote, price and volume. It shows the favorite
 * mark only when the adapter allows it, the session is logged in and the item is favorited. It
 * picks the 24h change text and the price and change colors from the entity's h24 value and its
 * trading start time.
 */
package io.garvotix.exchange.trading.draw.cash.adapter;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import app.auth.session.UserSession;

public class CashChildAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Set once in the constructor; false hides the favorite mark on every row, whatever the login
     * state or the item's flag.
     */
    public final boolean showFavorite;

    public CashChildAdapter(boolean showFavorite) {
        super(R.layout.item_trading_nav_item);
        this.showFavorite = showFavorite;
        // Registers item_cell so that a tap on the whole row is routed to the adapter's
        // child-click handling.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        MarketDataUIEntity data = (MarketDataUIEntity) item;
        helper.getView(R.id.item_cell).setSelected(data.isSelected);
        String symbol = data.getS();
        helper.setText(R.id.nav_tv, SpannableStringUtil.etfSymbolColor(symbol, true));
        helper.setText(R.id.nav_tv_quote, "/" + data.getQuote()).setText(R.id.nav_price, data.getC());
        helper.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(data.getV(), data.getC()));
        helper.setVisible(R.id.iv_is_fav, showFavorite && UserSession.instance.isLoggedIn() && data.isAddFavorite);
        // A positive value means trading has not started. A start time 5000 ms ahead gives 5000,
        // so both the change and the price show "--", replacing the price set above.
        long millis = data.tradingStartTime - System.currentTimeMillis();
        if (millis <= 0) {
            if (data.getH24() > 0.0) {
                helper.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(data.getH24()));
            } else {
                helper.setText(R.id.tv_h24, DecimalUtil.format2f(data.getH24()));
            }
        } else {
            helper.setText(R.id.tv_h24, "--");
            helper.setText(R.id.nav_price, "--");
        }

        // Colors follow the sign of h24 even when the texts show "--"; exactly 0.0 gets the title
        // color.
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
