/*
 * Binds the hot-search ranking list, where each row shows a rank marker, base/quote, the last
 * price, a favorite star and a colored 24h change. The first three positions show an icon in place
 * of a number, and later positions show the 1-based rank. The last price is colored by the
 * entity's priceChange flag, red for -1, green for 1 and the title color otherwise.
 */
package io.garvotix.exchange.market.adapter;

import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;

import app.auth.session.UserSession;

public class SearchHotAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {
		public final boolean favoriteEnabled;

    public SearchHotAdapter(List<MarketDataUIEntity> searchHotData) {
        super(R.layout.item_market_search_hot_layout, searchHotData);
				addChildClickViewIds(R.id.iv_fav_click);

				// Login state is read once here, and convert never checks it again.
				favoriteEnabled = UserSession.instance.isLoggedIn();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, MarketDataUIEntity marketDataUIEntity) {
			// The position is looked up in the data list on each bind, so positions 0, 1 and 2 get
			// the hot icon and position 3 shows "4".
			int itemPosition = getItemPosition(marketDataUIEntity);
			baseViewHolder.setVisible(R.id.iv_hot, itemPosition < 3);
			baseViewHolder.setVisible(R.id.tv_hot_index, itemPosition >= 3);
			// The rank text is set even while it is hidden, so a recycled view never keeps another
			// row's number.
			baseViewHolder.setText(R.id.tv_hot_index, DecimalUtil.getFormatInteger(itemPosition + 1));
			baseViewHolder.setText(R.id.icon_fu, marketDataUIEntity.getBa())
					.setText(R.id.icon_zhu, " /" + marketDataUIEntity.getQuote())
					.setText(R.id.tv_price_dollar, marketDataUIEntity.getC());
			double h24 = marketDataUIEntity.getH24();

			baseViewHolder.setImageResource(R.id.iv_fav_click, favoriteEnabled && marketDataUIEntity.isAddFavorite ? R.mipmap.home_btn_optional_sel : R.mipmap.home_btn_optional_nol);

			TextView tvQuoteChange = baseViewHolder.getView(R.id.tv_quote_change);

			if (h24 > 0) {
				tvQuoteChange.setText("+" + DecimalUtil.format2f(h24));
				tvQuoteChange.setTextColor(getContext().getResources().getColor(R.color.theme_green, null));
			} else if (h24 == 0) {
				// A zero change with a zero price shows "--", both in the secondary text color.
				if (DecimalUtil.getSafeDouble(marketDataUIEntity.getC()) == 0) {
					tvQuoteChange.setText("--");
				} else {
					tvQuoteChange.setText("0.00%");
				}
				tvQuoteChange.setTextColor(getContext().getResources().getColor(R.color.theme_txt_color_secondary, null));
			} else {
				tvQuoteChange.setText(DecimalUtil.format2f(h24));
				tvQuoteChange.setTextColor(getContext().getResources().getColor(R.color.theme_red, null));
			}

			TextView close = baseViewHolder.getView(R.id.tv_price_dollar);
			if (marketDataUIEntity.priceChange == -1) {
				close.setTextColor(getContext().getResources().getColor(R.color.theme_red, null));
			} else if (marketDataUIEntity.priceChange == 1) {
				close.setTextColor(getContext().getResources().getColor(R.color.theme_green, null));
			} else {
				close.setTextColor(getContext().getResources().getColor(R.color.theme_title, null));
			}
    }
}
