/*
 * Binds rows of the favorites edit list, where each row shows base and quote, a checkbox, a drag
 * handle, a move-to-top button and a row click. Listeners are made fresh on every bind and are
 * given this adapter and the holder. Because each setter replaces the listener a recycled view
 * held before, a reused view never fires a previous row's handler.
 */
package io.garvotix.exchange.market.adapter;

import android.widget.CheckBox;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder;

import favorite.DragTouchListener;
import app.favorite.ProductRepository;
import app.favorite.ItemClickListener;

public class FavoriteEditMarketAdapter extends BaseQuickAdapter<MarketDataUIEntity, ItemTouchHelperViewHolder> {

  public static final int DEFAULT_VALUE = 0;

  public ItemClickListener clickHandler;
  public ProductRepository touchHelper;

  public int selectedIndex = DEFAULT_VALUE;

  public FavoriteEditMarketAdapter() {
    super(R.layout.item_favorite_edit_market_list);
  }

  @Override
  public final void convert(ItemTouchHelperViewHolder baseViewHolder, MarketDataUIEntity data) {
    baseViewHolder.setText(R.id.icon_fu, data.getBa())
            .setText(R.id.icon_zhu, " /" + data.getQuote());
    ((CheckBox) baseViewHolder.getView(R.id.cb_check)).setChecked(data.isChecked);
    baseViewHolder.getView(R.id.iv_drag).setOnTouchListener(new DragTouchListener(this,
            baseViewHolder));
    baseViewHolder.getView(R.id.iv_top).setOnClickListener(
            new com.chad.library.adapter.base.SharedClickListener(22, this, baseViewHolder));
    baseViewHolder.itemView.setOnClickListener(
            new com.chad.library.adapter.base.RowClickListener(this, data, 8, baseViewHolder));
  }
}
