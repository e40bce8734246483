/*
 * Adapter that binds the item_takeover_layout row to each entry of the list given to its
 * constructor.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.support.v4.media.CommonHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class TakeoverAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public TakeoverAdapter(ArrayList dialogLists) {
        super(R.layout.item_takeover_layout, dialogLists);
    }


    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        CommonHelpers.throwIfNotNull(o);
        throw null;
    }
}
