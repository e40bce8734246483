/*
 * Binds each coin row of the filter list: the name text, the selected state, the check mark, and
 * the icon loaded by Glide from the entity's icon.
 */
package io.garvotix.exchange.widget.sort.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Rows of the coin filter: icon, code and a check mark on the chosen coin.
 */
public class SortCryptoAdapter extends BaseQuickAdapter<SortCryptoEntity, BaseViewHolder> {

    public SortCryptoAdapter() {
        super(R.layout.item_sort_crypto);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortCryptoEntity item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.getView(R.id.tv_name).setSelected(item.isSelected());
        // INVISIBLE rather than GONE keeps the check's space, so the names line up.
        holder.getView(R.id.iv_check).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        ImageView icon = holder.getView(R.id.iv_icon);
        // The load is tied to the icon view, so a recycled row's earlier load is replaced.
        Glide.with(icon).load(item.getIcon()).into(icon);
    }
}
