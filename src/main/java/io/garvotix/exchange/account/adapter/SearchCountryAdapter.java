/*
 * Binds Country items into the country search rows. The English name is always the main text. The
 * dial code comes from getDialCode, so a non-null code carries a leading '+'. Only when the app
 * language is Simplified Chinese is the native-name view shown, holding the Chinese name.
 */
package io.garvotix.exchange.account.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.library.core.language.LanguageUtil;

import java.util.List;

public class SearchCountryAdapter extends BaseQuickAdapter {

	public SearchCountryAdapter(List list) {
		super(R.layout.item_search_coutry, list);
	}

	@Override
	public final void convert(BaseViewHolder item, Object o) {
		Country country = (Country)o;

		if(LanguageUtil.isSimplifiedChinese()) {
			item.setText(R.id.tv_country_name, country.getEn());
			// setGone with false makes the view visible; the other branches pass true to hide it,
			// and each branch sets it every time because rows are recycled.
			item.setGone(R.id.tv_country_native_name, false);
			item.setText(R.id.tv_country_native_name, country.getCh());
			item.setText(R.id.tv_country_code, country.getDialCode());
		} else if(LanguageUtil.isEnglish()) {
			item.setText(R.id.tv_country_name, country.getEn());
			item.setGone(R.id.tv_country_native_name, true);
			item.setText(R.id.tv_country_code, country.getDialCode());
		} else {
			item.setText(R.id.tv_country_name, country.getEn());
			item.setGone(R.id.tv_country_native_name, true);
			item.setText(R.id.tv_country_code, country.getDialCode());
		}
	}
}
