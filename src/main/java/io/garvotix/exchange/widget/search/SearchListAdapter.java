/*
 * Binds contract selections to list rows that show each one's name, optionally with a
 * perpetual-contract suffix.
 */
package io.garvotix.exchange.widget.search;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import contract.ContractSelection;

public class SearchListAdapter extends BaseQuickAdapter<ContractSelection, BaseViewHolder> {

    public final boolean showSortAll;

    public SearchListAdapter(boolean showSortAll) {
        super(R.layout.item_choose_futures_product);
        // Title taps are reported as child clicks rather than item clicks.
        addChildClickViewIds(R.id.tv_title);
        this.showSortAll = showSortAll;
    }

    @Override
    public final void convert(BaseViewHolder holder, ContractSelection item) {
        if (!showSortAll) {
            holder.setText(R.id.tv_title, item.name);
            return;
        }

        // With showSortAll, only the item whose name equals the sort-all string keeps its bare
        // name; others get the perpetual suffix appended, so a name BTC becomes BTC followed by
        // that string.
        boolean isSortAll = TextUtils.equals(
                getContext().getString(R.string.app_sort_all),
                item.name);
        if (!isSortAll) {
            holder.setText(R.id.tv_title, new StringBuilder(item.name)
                    .append(getContext().getString(R.string.app_futures_contract_perpetual))
                    .toString());
        } else {
            holder.setText(R.id.tv_title, item.name);
        }
    }
}
