/*
 * Binds market entries into trading navigation rows showing pair name and quote, last price,
 * volume, 24-hour change and a favorite marker. Price and change are colored by the sign of the
 * change. The base adapter calls convert for each row and delivers taps on the registered cell
 * view through its child-click callback.
 */
package app.ui.listener;

import app.auth.session.UserSession;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

public final class NavItemAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {
    public NavItemAdapter() {
        super(R.layout.item_trading_nav_item);
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public void convert(BaseViewHolder helper, MarketDataUIEntity item) {
        MarketDataUIEntity marketData = item;
        if (marketData != null) {
            helper.setText(R.id.nav_tv, Constants.showFilter(marketData.getBa()))
                    .setText(R.id.nav_tv_quote, "/" + marketData.getQuote())
                    .setText(R.id.nav_price, marketData.getC());

            // The favorite mark shows only when a user is logged in and the entry is flagged as a
            // favorite.
            helper.setVisible(R.id.iv_is_fav, UserSession.instance.isLoggedIn() && marketData.isAddFavorite);
            helper.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(marketData.getV(), marketData.getC()));

            // A trading start time in the future replaces both the change and the price with "--".
            // A start time at or before now shows the change, with "+" added when it is positive;
            // for example 1.5 becomes "+" followed by format2f's output.
            long distance = marketData.tradingStartTime - System.currentTimeMillis();
            if (distance <= 0) {
                if (marketData.getH24() > 0) {
                    helper.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(marketData.getH24()));
                } else {
                    helper.setText(R.id.tv_h24, DecimalUtil.format2f(marketData.getH24()));
                }
            } else {
                helper.setText(R.id.tv_h24, "--");
                helper.setText(R.id.nav_price, "--");
            }

            // Coloring runs even for pairs not yet trading, so the "--" placeholders still turn
            // red or green by the sign of the change; a change of exactly zero uses the title
            // color.
            if (marketData.getH24() < 0) {
                helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_red));
                helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_red));
            } else if (marketData.getH24() > 0) {
                helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_green));
                helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_green));
            } else {
                helper.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_title));
                helper.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_title));
            }
        }
    }
}
