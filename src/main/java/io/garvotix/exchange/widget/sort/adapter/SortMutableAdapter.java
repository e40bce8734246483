package io.garvotix.exchange.widget.sort.adapter;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The two-column choices of a record filter, of any item type; each shows its toString(). The
 * chosen one (selectedPosition, -1 for none) is highlighted.
 */
public class SortMutableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public int selectedPosition = -1;

    public SortMutableAdapter(List<T> data) {
        super(R.layout.item_sort_grid, data);
        addChildClickViewIds(R.id.tv_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        holder.setText(R.id.tv_content, String.valueOf(item));
        holder.getView(R.id.tv_content).setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
