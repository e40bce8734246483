/*
 * Binds the assets in a sector to plate_asset_item, showing the base asset, the total market value
 * in millions of dollars, the last price, the converted price and a 24h change badge. The last
 * price is colored by the sign of the 24h change, not by a priceChange flag. An empty price shows
 * "--" in both price cells.
 */
package io.garvotix.exchange.market.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class PlateAssetAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder>
{
	public PlateAssetAdapter(ArrayList<MarketDataUIEntity> list) {
		super(R.layout.plate_asset_item, list);
		addChildClickViewIds(R.id.marker_rl_cell);
		addChildLongClickViewIds(R.id.marker_rl_cell);
	}

	@Override
	public final void convert(BaseViewHolder baseViewHolder, MarketDataUIEntity marketDataUIEntity) {
		TextView textView = baseViewHolder.getView(R.id.icon_trend);
		BaseViewHolder text = baseViewHolder.setText(R.id.icon_fu, Constants.showFilter(marketDataUIEntity.getBa()));
	
		// The market value is made a string and parsed with getSafeBigDecimal, and a value of
		// exactly zero gets the fixed "$ 0.0000M" text.
		BigDecimal safeBigDecimal = DecimalUtil.getSafeBigDecimal(marketDataUIEntity.getTotalMarketValue() + "");
		
		String num;
		if (safeBigDecimal.doubleValue() == 0.0) {
			StringBuilder sb = new StringBuilder();
			sb.append("$ ");
			sb.append("0.0000");
			sb.append("M");
			num = sb.toString();
		} else {
			// fewer decimals for values of 100M and more
			int scale = 4;
			if (safeBigDecimal.doubleValue() >= 1.0E8d) {
				scale = 2;
			}
			StringBuilder sb2 = new StringBuilder();
			sb2.append("$ ");
			// Dividing by one million needs no rounding mode because a power of ten always divides
			// to a terminating decimal. Rounding DOWN then truncates: 123,456,789 gives
			// 123.456789, which is cut to 123.45 because it is at least 1e8, and 2,500,000 gives
			// 2.5000 at scale 4, before formatThousands.
			sb2.append(DecimalUtil.formatThousands(safeBigDecimal.divide(BigDecimal.valueOf(1000000L)).setScale(scale, RoundingMode.DOWN).toPlainString()));
			sb2.append("M");
			num = sb2.toString();
		}
	
		text.setText(R.id.icon_volume, num).setText(R.id.icon_close, TextUtils.isEmpty(marketDataUIEntity.getC()) ? "--" : marketDataUIEntity.getC()).setText(R.id.icon_price, TextUtils.isEmpty(marketDataUIEntity.getC()) ? "--" : CurrencyTool.getInstance().getDescription(marketDataUIEntity.getQuote(), DecimalUtil.getSafeDouble(marketDataUIEntity.getC()), ""));
		double h24 = marketDataUIEntity.getH24();
	
		if (h24 > 0.0d) {
			textView.setBackgroundResource(R.drawable.app_bg_btn_green);
			textView.setText("+" + DecimalUtil.format2f(h24));
			baseViewHolder.setTextColor(R.id.icon_close, getContext().getResources().getColor(R.color.theme_green));
		} else if (h24 == 0.0d) {
			textView.setBackgroundResource(R.drawable.app_bg_btn_gray);
			// A zero change with a zero price shows "--" rather than "0.00%".
			if (DecimalUtil.getSafeDouble(marketDataUIEntity.getC()) == 0.0d) {
				textView.setText("--");
			} else {
				textView.setText("0.00%");
			}
			baseViewHolder.setTextColor(R.id.icon_close, getContext().getResources().getColor(R.color.theme_title));
		} else {
			textView.setBackgroundResource(R.drawable.app_bg_btn_red);
			textView.setText(DecimalUtil.format2f(h24));
			baseViewHolder.setTextColor(R.id.icon_close, getContext().getResources().getColor(R.color.theme_red));
		}
	}
}
