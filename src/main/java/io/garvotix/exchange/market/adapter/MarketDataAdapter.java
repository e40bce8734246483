/*
 * Binds market list rows to market_data_item, showing the symbol, volume, last price, its
 * converted value from CurrencyTool, a favorite marker, a 24h change badge and a colored last
 * price. Futures rows take their name from the futures config and leave the quote label empty.
 * Spot rows get the symbol through etfSymbolColor plus a "/quote" label. The favorite marker shows
 * only when the adapter was built with showFavorite, the entity is a favorite and the session is
 * logged in when the row is bound.
 */
package io.garvotix.exchange.market.adapter;

import android.widget.TextView;

import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import java.util.ArrayList;

import app.auth.session.UserSession;

public class MarketDataAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder>
{
	/**
	 * This is always true, so the last-price coloring branch in convert always runs.
	 */
	public final boolean colorPriceChange = true;
	public final boolean showFavorite;

	public MarketDataAdapter(ArrayList<MarketDataUIEntity> list, boolean showFavorite) {
		super(R.layout.market_data_item, list);
		this.showFavorite = showFavorite;
		// The same cell is registered for both click and long-click, so the base adapter's
		// listeners get both events for a row.
		addChildClickViewIds(R.id.marker_rl_cell);
		addChildLongClickViewIds(R.id.marker_rl_cell);
	}

	@Override
	public final void convert(BaseViewHolder baseViewHolder, MarketDataUIEntity entity) {
		TextView textView = baseViewHolder.getView(R.id.icon_trend);
		if (entity.isFutures()) {
			baseViewHolder.setText(R.id.icon_fu, AppHelpers.getFuturesConfig().getDisplayName(entity.getS())).setText(R.id.icon_zhu, "");
		} else {
			baseViewHolder.setText(R.id.icon_fu, SpannableStringUtil.etfSymbolColor(entity.getS(), true)).setText(R.id.icon_zhu, "/" + entity.getQuote());
		}
		// getSafeDouble tolerates an empty or non-numeric close price. The zero check below
		// uses getSafeDouble too.
		baseViewHolder.setText(R.id.icon_volume, DecimalUtil.formatMarketVolume(entity.getV(), entity.getC())).setText(R.id.icon_close, entity.getC()).setText(R.id.icon_price, CurrencyTool.getInstance().getDescription(entity.getQuote(), DecimalUtil.getSafeDouble(entity.getC()), ""));
		if (this.showFavorite) {
			baseViewHolder.setVisible(R.id.iv_is_fav, entity.isAddFavorite() && UserSession.instance.isLoggedIn());
		} else {
			baseViewHolder.setVisible(R.id.iv_is_fav, false);
		}
		double h24 = entity.getH24();
		if (h24 > 0.0d) {
			textView.setBackgroundResource(R.drawable.app_bg_btn_green);
			textView.setText("+" + DecimalUtil.format2f(h24));
		} else if (h24 == 0.0d) {
			textView.setBackgroundResource(R.drawable.app_bg_btn_gray);
			// A zero change paired with a zero price is read as no data and shows "--".
			if (DecimalUtil.getSafeDouble(entity.getC()) == 0.0d) {
				textView.setText("--");
			} else {
				textView.setText("0.00%");
			}
		} else {
			textView.setBackgroundResource(R.drawable.app_bg_btn_red);
			textView.setText(DecimalUtil.format2f(h24));
		}
		if (this.colorPriceChange) {
			// A priceChange of -1 paints the price red and 1 paints it green, and any other value
			// uses the title color.
			int priceChange = entity.priceChange;
			if (priceChange == -1) {
				baseViewHolder.setTextColor(R.id.icon_close, getContext().getResources().getColor(R.color.theme_red));
			} else if (priceChange == 1) {
				baseViewHolder.setTextColor(R.id.icon_close, getContext().getResources().getColor(R.color.theme_green));
			} else {
				baseViewHolder.setTextColor(R.id.icon_close, getContext().getResources().getColor(R.color.theme_title));
			}
		}
	}
}
