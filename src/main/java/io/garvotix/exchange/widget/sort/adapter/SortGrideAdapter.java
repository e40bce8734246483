package io.garvotix.exchange.widget.sort.adapter;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The two-column choices of a sort popup; the chosen one is highlighted. A tap on a choice reaches
 * the item-child listener.
 */
public class SortGrideAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private int selectedPosition;

    public SortGrideAdapter(List<?> data) {
        super(R.layout.item_sort_grid, (List<Object>) data);
        addChildClickViewIds(R.id.tv_content);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        holder.setText(R.id.tv_content, String.valueOf(item));
        holder.getView(R.id.tv_content).setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
