/*
 * Binds one row of the market list from a MarketDataUIEntity: the display name comes from the
 * futures config, plus volume, close price, a price converted through CurrencyTool, a 24h change
 * badge and a favourite marker. BaseQuickAdapter calls convert for each visible row and reuses row
 * views, so every branch below sets its own background, text and colour rather than relying on
 * what an earlier row left behind. Clicks and long-clicks on the row cell are passed to the
 * adapter's child listeners that the owning fragment installs.
 */
package io.garvotix.exchange.market.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.auth.session.UserSession;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;

public class FuturesMarketAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {


    /**
     * Registers marker_rl_cell for both click and long-click, so the listeners set by
     * BaseMarketUIListFragment (ItemChildClickHandler) receive taps and long-presses on the whole
     * cell.
     */
    public FuturesMarketAdapter(ArrayList<MarketDataUIEntity> data) {
        super(R.layout.market_data_item, data);
        addChildClickViewIds(R.id.marker_rl_cell);
        addChildLongClickViewIds(R.id.marker_rl_cell);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, MarketDataUIEntity item) {
        TextView icon_trend = holder.getView(R.id.icon_trend);
        // The close string is parsed with Double.parseDouble for the currency line, so it must be
        // a numeric string or NumberFormatException is thrown while binding.
        holder.setText(R.id.icon_fu, AppHelpers.getFuturesConfig().getDisplayName(item.getS()))
                .setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(item.getV(), item.getC()))
                .setText(R.id.icon_close, item.getC())
                .setText(R.id.icon_price, CurrencyTool.getInstance().getDescription(item.getQuote(), Double.parseDouble(item.getC()), ""));

        double h24 = item.getH24();
        // Visibility is set on every bind, both ways, so a reused row never keeps another symbol's
        // star; it shows only for a logged-in user and a favourited entity.
        holder.setVisible(R.id.iv_is_fav, UserSession.instance.isLoggedIn() && item.isAddFavorite());
        // Three badge states: positive gets a green background and an explicit "+" prefix,
        // negative is red and relies on format2f for the minus sign, and zero is gray.
        if (h24 > 0) {
            icon_trend.setBackgroundResource(R.drawable.app_bg_btn_green);
            icon_trend.setText("+" + DecimalUtil.format2f(h24));
        } else if (h24 == 0) {
            icon_trend.setBackgroundResource(R.drawable.app_bg_btn_gray);
            // With zero change, a close that getSafeDouble reads as 0 means no price yet and shows
            // "--"; a close of "1.5" shows "0.00%".
            double safeDouble = DecimalUtil.getSafeDouble(item.getC());
            if (safeDouble == 0)
                icon_trend.setText("--");
            else
                icon_trend.setText("0.00%");
        } else {
            icon_trend.setBackgroundResource(R.drawable.app_bg_btn_red);
            icon_trend.setText(DecimalUtil.format2f(h24));
        }

        // priceChange -1 is red, 1 is green, and any other value resets to the title colour, which
        // clears a colour left on a reused row.
        if(item.priceChange==-1){
            holder.setTextColor(R.id.icon_close,getContext().getResources().getColor(R.color.theme_red));
        }else if(item.priceChange==1){
            holder.setTextColor(R.id.icon_close,getContext().getResources().getColor(R.color.theme_green));
        }else{
            holder.setTextColor(R.id.icon_close,getContext().getResources().getColor(R.color.theme_title));
        }

    }
}
