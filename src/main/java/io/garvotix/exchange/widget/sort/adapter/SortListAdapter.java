package io.garvotix.exchange.widget.sort.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.model.DataBundle;
import io.garvotix.exchange.widget.sort.SortMenuKind;

/**
 * Rows of a record filter's asset or symbol list: the row's label and a check mark on the chosen
 * one. menuKind is the record list the filter belongs to.
 */
public class SortListAdapter extends BaseQuickAdapter<DataBundle, BaseViewHolder> {

    public final SortMenuKind menuKind;

    public SortListAdapter(List<DataBundle> data, SortMenuKind menuKind) {
        super(R.layout.item_sort_list, data);
        this.menuKind = menuKind;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataBundle item) {
        holder.setText(R.id.tv_name, item.name != null ? item.name : item.value);
        holder.getView(R.id.tv_name).setSelected(item.selected);
        holder.getView(R.id.iv_check).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
    }
}
