package io.garvotix.exchange.widget.sort.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One choice per row with a check mark on the chosen one (selectedPosition; selectedIndex is the
 * preselection from the screen's default, -1 for none). A tap reaches the item-child listener.
 */
public class SortSingleLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int selectedPosition = -1;

    public int selectedIndex = -1;

    public SortSingleLineAdapter(List<String> data) {
        super(R.layout.item_sort_single_line, data);
        addChildClickViewIds(R.id.tv_name);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        int position = holder.getLayoutPosition();
        boolean chosen = selectedPosition >= 0 ? position == selectedPosition : position == selectedIndex;
        holder.setText(R.id.tv_name, item);
        holder.getView(R.id.tv_name).setSelected(chosen);
        holder.getView(R.id.iv_check).setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
    }
}
