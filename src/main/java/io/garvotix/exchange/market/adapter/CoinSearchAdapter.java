/*
 * Binds coin search results to the coin_search_adapter layout, showing the symbol, last price, a
 * favorite star and the 24h change in green, red or neutral color. The symbol comes from the
 * futures config or, for spot rows, from the matching Product, and ETF products get a colored
 * leverage suffix.
 */
package io.garvotix.exchange.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import java.util.ArrayList;

import app.auth.session.UserSession;

public class CoinSearchAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder>
{
	/**
	 * Set per adapter, not per row, so all rows use futures display names or all use spot
	 * products.
	 */
	public final boolean futures;
	public final boolean favoriteEnabled;

	public CoinSearchAdapter(ArrayList<MarketDataUIEntity> list, boolean futures) {
		super(R.layout.coin_search_adapter, list);
		this.futures = futures;
		// Read once at construction, and convert never checks the session again.
		this.favoriteEnabled = UserSession.instance.isLoggedIn();
		// Star taps reach listeners through the base adapter's child-click callback and are not
		// handled here.
		addChildClickViewIds(R.id.iv_fav_click);
	}

	@Override
	public final void convert(BaseViewHolder baseViewHolder, MarketDataUIEntity entity) {
		// Futures rows take their symbol text from AppHelpers.getFuturesConfig(). Spot rows look up the Product to
		// decide whether ETF styling applies.
		if (this.futures) {
			baseViewHolder.setText(R.id.tv_symbol, AppHelpers.getFuturesConfig().getDisplayName(entity.getS()));
		} else {
			Product product = AppHelpers.getSpotConfig().getProduct(entity.getS());
			// A null Product, meaning the symbol is not in the spot config, falls back to the
			// plain base/quote text.
			if (product == null || !product.isEtf()) {
				baseViewHolder.setText(R.id.tv_symbol, Constants.showFilter(entity.getBa()) + "/" + entity.getQuote());
			} else {
				baseViewHolder.setText(R.id.tv_symbol, SpannableStringUtil.applayColor(product.getBaseAsset() + "/" + entity.getQuote(), product.getEtfLeverage() + SpannableStringUtil.getEtfSimpleFlag(product), SpannableStringUtil.getEtfColor(product)));
			}
		}
		double h24 = entity.getH24();
		baseViewHolder.setText(R.id.tv_price, entity.getC());
		((ImageView) baseViewHolder.getView(R.id.iv_fav_click)).setImageResource(this.favoriteEnabled && entity.isAddFavorite ? R.mipmap.home_btn_optional_sel : R.mipmap.home_btn_optional_nol);
		TextView textView = baseViewHolder.getView(R.id.tv_h24);
		// Only positive changes get a "+" prefix, and negative values go to format2f with no added
		// prefix.
		if (h24 > 0.0d) {
			textView.setText("+" + DecimalUtil.format2f(h24));
			textView.setTextColor(getContext().getResources().getColor(R.color.theme_green));
		} else if (h24 == 0.0d) {
			textView.setTextColor(getContext().getResources().getColor(R.color.theme_original));
			textView.setText("0.00%");
		} else {
			textView.setTextColor(getContext().getResources().getColor(R.color.theme_red));
			textView.setText(DecimalUtil.format2f(h24));
		}
	}
}
