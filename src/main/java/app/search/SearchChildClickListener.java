package app.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import contract.ContractSelection;
import io.garvotix.exchange.widget.search.EdFuturesSearch;
import searching.SearchListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Drives the contract search popup of a futures search field: typing filters the contracts by
 * name or symbol, and picking a row shows it on the field, reports it and closes the popup.
 */
public final class SearchChildClickListener implements OnItemChildClickListener, SearchListener {
    public final EdFuturesSearch search;

    public SearchChildClickListener(EdFuturesSearch search) {
        this.search = search;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContractSelection item = (ContractSelection) adapter.getItem(position);
        search.sortArrow.getTvContent().setText(item.name);
        if (search.sortCallback != null) {
            search.sortCallback.onContractSelected(item);
        }
        search.popupWindow.dismiss();
    }

    /**
     * An empty query lists every contract again; no match shows the empty view.
     */
    @Override
    public void onSearchChanged(String text) {
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        ArrayList<ContractSelection> matches = new ArrayList<>();
        for (ContractSelection item : search.items) {
            if (key.isEmpty() || contains(item.name, key) || contains(item.symbol, key)) {
                matches.add(item);
            }
        }
        search.adapter.setList(matches);
        if (matches.isEmpty()) {
            search.emptyLayout.showEmpty();
        } else {
            search.emptyLayout.hide();
        }
    }

    private static boolean contains(String value, String key) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(key);
    }
}
