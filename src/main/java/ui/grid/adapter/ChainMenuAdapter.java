/*
 * Fills a three-column grid with chain names from a list that may hold deposit address entries or
 * withdraw chain entries, highlighting each entry whose check flag is set. Cells are inflated once
 * and then reused through a ChainViewHolder stored in the view tag. The list is kept by reference,
 * so changes to items' check flags show once the adapter's views are rebuilt.
 */
package ui.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ascendex.exchange.R;

import app.datetime.DensityUtils2;

import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.widget.GridViewMeasureHeight;

import java.util.List;

public final class ChainMenuAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    public ChainMenuAdapter(Context context, GridViewMeasureHeight gridView, List list) {
        this.context = context;
        this.items = list;
        // The column count is set here, so the grid is configured as soon as the adapter is built.
        gridView.setNumColumns(3);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        List list = this.items;
        // A null list counts as empty; getItem still indexes the list directly, so callers must
        // stay below getCount.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows its position and not its item when the
        // list changes.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChainViewHolder chainViewHolder;
        View view;
        if (convertView == null) {
            chainViewHolder = new ChainViewHolder();
            // Inflated with a null parent, so the grid does not apply the root's layout attributes
            // from XML.
            view = LayoutInflater.from(this.context).inflate(R.layout.order_menu_status_item, (ViewGroup) null);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            chainViewHolder.text = textView;
            // Fixes each cell's text height at 30dp, converted to pixels for the device density.
            textView.setHeight(DensityUtils2.dpToPx(30.0F));
            view.setTag(chainViewHolder);
        } else {
            ChainViewHolder chainViewHolder2 = (ChainViewHolder) convertView.getTag();
            view = convertView;
            chainViewHolder = chainViewHolder2;
        }
        List items = this.items;
        // Items of any other type leave the reused cell showing whatever text and colours it last
        // had.
        if (items.get(position) instanceof DepositInfo.AddressBean) {
            DepositInfo.AddressBean addressBean = (DepositInfo.AddressBean) items.get(position);
            chainViewHolder.text.setText(addressBean.getChainDisplayName());
            // Checked entries get the selected background and theme colour; the else branch resets
            // both, since a recycled cell may come from a checked row.
            if (addressBean.isCheck()) {
                chainViewHolder.text.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                chainViewHolder.text.setTextColor(view.getContext().getResources().getColor(R.color.theme_color));
            } else {
                chainViewHolder.text.setBackgroundResource(R.color.x_dialog_bg_color);
                chainViewHolder.text.setTextColor(view.getContext().getResources().getColor(R.color.theme_title));
            }
        } else if (items.get(position) instanceof WithdrawInfo.ChainDataBean) {
            WithdrawInfo.ChainDataBean chainDataBean = (WithdrawInfo.ChainDataBean) items.get(position);
            chainViewHolder.text.setText(chainDataBean.getChainDisplayName());
            if (chainDataBean.isCheck()) {
                chainViewHolder.text.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                chainViewHolder.text.setTextColor(view.getContext().getResources().getColor(R.color.theme_color));
            } else {
                chainViewHolder.text.setBackgroundResource(R.color.x_dialog_bg_color);
                chainViewHolder.text.setTextColor(view.getContext().getResources().getColor(R.color.theme_title));
            }
        }
        return view;
    }
}
