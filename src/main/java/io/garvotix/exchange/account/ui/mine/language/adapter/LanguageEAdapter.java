/*
 * Binds each language entry to one list row: the row shows the language's full name, and the tick
 * icon is visible only for the entry marked selected.
 */
package io.garvotix.exchange.account.ui.mine.language.adapter;

import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import io.garvotix.exchange.account.ui.mine.language.entity.LanguageEntity;

/**
 * One row per language, in its own name; the chosen one is ticked.
 */
public class LanguageEAdapter extends BaseQuickAdapter<LanguageEntity, BaseViewHolder> {

    public LanguageEAdapter(List list) {
        super(R.layout.item_language_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageEntity item) {
        holder.setText(R.id.tv_language_name, item.getFullName());
        // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether or not they
        // are ticked.
        holder.getView(R.id.iv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
