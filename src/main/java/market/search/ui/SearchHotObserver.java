/*
 * Renders two LiveData streams of the hot search screen, chosen by kind. Kind 0 replaces the
 * fragment's hotMarkets list with each successful result and switches the status view, showing a
 * spinner or a network error with retry only while the list is empty. Any other kind rebuilds the
 * search history chips from a list of symbols, each chip with a click listener that carries its
 * symbol.
 */
package market.search.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import app.cache.ConfigCacheRegistry;
import app.loadstate.LoadResult;
import com.ascendex.exchange.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.ShapeAppearanceModel;

import io.garvotix.exchange.market.ui.search.SearchHotFragment;

import java.util.List;

public final class SearchHotObserver implements Observer {
    public final int kind;
    public final SearchHotFragment fragment;

    public SearchHotObserver(SearchHotFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                final LoadResult entryListResult = (LoadResult) value;
                // The list is replaced, not merged, so a successful empty result clears it.
                if (entryListResult.isSuccess()) {
                    final List data = (List) entryListResult.data;
                    fragment.hotMarkets.clear();
                    fragment.hotMarkets.addAll(data);
                    fragment.adapter.notifyDataSetChanged();
                }
                // Loading over existing rows keeps them visible instead of showing a spinner, and
                // an error with rows already shown leaves the view untouched.
                if (entryListResult.isLoading()) {
                    if (fragment.hotMarkets.isEmpty()) {
                        fragment.binding.statusView.showLoading();
                    } else {
                        fragment.binding.statusView.showContent();
                    }
                } else if (entryListResult.isError()) {
                    if (fragment.hotMarkets.isEmpty()) {
                        fragment.binding.statusView.showNetworkError(new SearchHotItemListener(fragment));
                    }
                } else if (entryListResult.isSuccess()) {
                    fragment.binding.statusView.showContent();
                }
                break;
            default:
                final LoadResult symbolListResult = (LoadResult) value;
                if (symbolListResult.isSuccess()) {
                    final List symbolList = (List) symbolListResult.data;
                    // Old chips are removed first so repeated results don't stack duplicates; an
                    // empty list hides the header and leaves no chips.
                    fragment.binding.historyChips.removeAllViews();
                    if (symbolList.isEmpty()) {
                        fragment.binding.historyHeader.setVisibility(View.GONE);
                    } else {
                        fragment.binding.historyHeader.setVisibility(View.VISIBLE);
                        String displayName;
                        for (final String symbol : (List<String>) symbolList) {
                            final Chip chip = new Chip(fragment.getContext());
                            chip.setTextColor(fragment.getResources().getColor(R.color.theme_title));
                            chip.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(6.0F).build());
                            chip.setChipBackgroundColorResource(R.color.module_bg_color);
                            final SpannableString spannableString = new SpannableString(symbol);
                            // For a pair such as "ABC/XYZ", index is 3 and the length is 7, so the
                            // span covers "/XYZ" in the secondary colour while "ABC" keeps the
                            // title colour.
                            if (symbol.contains("/")) {
                                final int index = symbol.indexOf("/");
                                spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.theme_txt_color_sub)), index, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                chip.setText(spannableString);
                            } else {
                                // A symbol without a slash is looked up in the futures product
                                // cache, and the chip shows the returned display name instead of
                                // the raw symbol.
                                ConfigCacheRegistry.getInstance();
                                displayName = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbol);
                                chip.setText(displayName);
                            }
                            fragment.binding.historyChips.addView(chip);
                            chip.setOnClickListener(new com.chad.library.adapter.base.SharedClickListener(24, fragment, symbol));
                        }
                    }
                    break;
                }
                break;
        }
    }
}
