/*
 * Binds sector rows, showing the zone name, a rising/falling count pair, the leading contribution
 * currency with its change, and the sector index with its change. The counts are joined as "rising
 * / falling", and each side is colored by a span measured from the string lengths. Numbers are
 * turned into strings, parsed back with getSafeBigDecimal and rounded half-up to two places before
 * display. Zero or positive changes show green and negative ones red.
 */
package io.garvotix.exchange.market.adapter;

import android.support.v4.media.CommonHelpers;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.Plate2Item;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class PlateAdapter extends BaseQuickAdapter<Plate2Item, BaseViewHolder>
{
	public PlateAdapter(ArrayList<Plate2Item> list) {
		super(R.layout.plate_data_item, list);
		addChildClickViewIds(R.id.cl_plate_item);
	}

	@Override
	public final void convert(BaseViewHolder baseViewHolder, Plate2Item plateItem) {
		baseViewHolder.setText(R.id.tv_asset_zone_name, plateItem.getAssetZoneName());
		StringBuilder sb = new StringBuilder();
		sb.append(plateItem.getIncreaseCount());
		// str is empty, so appending it leaves the count text unchanged, and below it serves as
		// the suffix that turns numbers into strings.
		String str = "";
		sb.append(str);
		String increaseText = sb.toString();
		StringBuilder fallBuilder = new StringBuilder();
		fallBuilder.append(plateItem.getFallCount());
		fallBuilder.append(str);
		String fallText = fallBuilder.toString();
		// For counts 5 and 3 this gives "5 / 3", so the green span covers index 0 to 1 and the red
		// span covers the last character.
		String countsText = CommonHelpers.joinThree(increaseText, " / ", fallText);
		SpannableString spannableString = new SpannableString(countsText);
		// A zero count stays uncolored.
		if (plateItem.getIncreaseCount() > 0) {
			spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.theme_green)), 0, increaseText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		if (plateItem.getFallCount() > 0) {
			// The red span is measured from the end, so it lines up with fallText whatever the
			// separator's length.
			spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.theme_red)), spannableString.length() - fallText.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		baseViewHolder.setText(R.id.tv_number_changes, spannableString);
		// TextUtils.isEmpty also treats null as empty, so a missing currency shows "--".
		if (TextUtils.isEmpty(plateItem.getContributionCurrency())) {
			baseViewHolder.setText(R.id.tv_plate_coin_name, "--");
		} else {
			baseViewHolder.setText(R.id.tv_plate_coin_name, plateItem.getContributionCurrency());
		}
		TextView coinChangeView = baseViewHolder.findView(R.id.tv_coin_quote_change);
		if (plateItem.getContributionCurrencyQuoteChange() >= 0.0d) {
			coinChangeView.setTextColor(getContext().getColor(R.color.theme_green));
		} else {
			coinChangeView.setTextColor(getContext().getColor(R.color.theme_red));
		}
		// For example, 1.234 becomes "1.23%". This value is shown as it stands, while the sector
		// change below is multiplied by 100 first.
		BigDecimal roundedChange = DecimalUtil.getSafeBigDecimal(plateItem.getContributionCurrencyQuoteChange() + str).setScale(2, RoundingMode.HALF_UP);
		StringBuilder quoteChangeBuilder = new StringBuilder();
		quoteChangeBuilder.append(roundedChange.toPlainString());
		quoteChangeBuilder.append("%");
		coinChangeView.setText(quoteChangeBuilder.toString());
		TextView sectorPriceView = baseViewHolder.findView(R.id.tv_plate_price);
		TextView sectorChangeView = baseViewHolder.findView(R.id.tv_plate_quote_change);
		double currentSectorIndexQuoteChange = plateItem.getCurrentSectorIndexQuoteChange();
		if (currentSectorIndexQuoteChange >= 0.0d) {
			sectorChangeView.setTextColor(getContext().getColor(R.color.theme_green));
			sectorPriceView.setTextColor(getContext().getColor(R.color.theme_green));
		} else {
			sectorChangeView.setTextColor(getContext().getColor(R.color.theme_red));
			sectorPriceView.setTextColor(getContext().getColor(R.color.theme_red));
		}
		// An index of 1234.567 shows as "1234.57", in the same color as the sector change.
		sectorPriceView.setText(DecimalUtil.getSafeBigDecimal(plateItem.getCurrentSectorIndex() + str).setScale(2, RoundingMode.HALF_UP).toPlainString());
		StringBuilder sectorChangeBuilder = new StringBuilder();
		// The sector change is treated as a fraction, so 0.01234 times 100 gives 1.234, which
		// shows as "1.23%".
		sectorChangeBuilder.append(DecimalUtil.getSafeBigDecimal("" + currentSectorIndexQuoteChange * 100.0d).setScale(2, RoundingMode.HALF_UP).toPlainString());
		sectorChangeBuilder.append("%");
		sectorChangeView.setText(sectorChangeBuilder.toString());
	}
}
