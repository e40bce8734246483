/*
 * Filters the country picker of SearchCountryActivity as the search text changes, and cancels the
 * search on click. onSearchChanged reads the activity's full countryList and rebuilds its
 * filteredList. It then copies that list into the adapter's data and refreshes the adapter. An
 * empty keyword restores the full list instead.
 */
package app.dispatch;

import android.text.TextUtils;
import android.view.View;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.widget.ViewClickListener;
import io.garvotix.library.core.language.LanguageUtil;

import java.util.List;

import searching.SearchListener;

public final class CountrySearchListener implements SearchListener, ViewClickListener {
    public final SearchCountryActivity activity;

    public CountrySearchListener(SearchCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchChanged(String text) {
        // Leading and trailing spaces are dropped, so a keyword made only of spaces counts as
        // empty and restores the full list.
        String keyword = text.trim();
        if (!TextUtils.isEmpty(keyword)) {
            List countryList = activity.countryList;
            // With no countries loaded, a non-empty keyword changes nothing, and the adapter keeps
            // whatever it last showed.
            if (countryList != null && !countryList.isEmpty()) {
                activity.filteredList.clear();
                // Under a Chinese locale the Chinese name is also searched. Dial code and Chinese
                // name match case-sensitively and the English name ignores case, e.g. keyword
                // "ger" matches "Germany".
                if (LanguageUtil.isChinese()) {
                    for (Country country : (List<Country>) activity.countryList) {
                        if (!country.getDialCode().contains(keyword) && !country.getCh().contains(keyword)
                                && !country.getEn().toLowerCase(java.util.Locale.ROOT).contains(keyword.toLowerCase(java.util.Locale.ROOT))) {
                            continue;
                        }
                        activity.filteredList.add(country);
                    }
                } else {
                    for (Country country : (List<Country>) activity.countryList) {
                        if (!country.getDialCode().contains(keyword)
                                && !country.getEn().toLowerCase(java.util.Locale.ROOT).contains(keyword.toLowerCase(java.util.Locale.ROOT))) {
                            continue;
                        }
                        activity.filteredList.add(country);
                    }
                }
                // The adapter data is replaced in place rather than swapped, so
                // notifyDataSetChanged redraws the filtered rows.
                activity.adapter.getData().clear();
                activity.adapter.getData().addAll(activity.filteredList);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // Empty keyword: show the full list again
            activity.filteredList.clear();
            activity.adapter.getData().clear();
            List countryList = activity.countryList;
            if (countryList != null && !countryList.isEmpty()) {
                activity.adapter.getData().addAll(activity.countryList);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View view) {
        activity.searchBar.cancelSearch();
    }
}
