/*
 * Supplies grid cells for a list of selectable options, such as K-line periods. Each constructor
 * sets the grid's column count, either 3 or a given number. getView inflates a cell once and keeps
 * its views in an IndicatorHolder tag, so reused cells skip the lookups. Only KLineTime items get
 * text and styling, chosen from their checked state and the theme flag.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.datetime.DensityUtils2;

import com.ascendex.exchange.R;

import io.garvotix.exchange.kline.ui.entity.KLineTime;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorSelectAdapter extends BaseAdapter {

    public final Context context;
    public final List items;

    /**
     * Only the first constructor sets this flag; the column-count constructor leaves it false, so
     * its cells get the light styling.
     */
    public boolean useDarkTheme = false;


    /**
     * The grid is used here only to set the column count; the adapter does not attach itself to
     * the grid.
     */
    public IndicatorSelectAdapter(Context context,
                                  GridView gridView,
                                  ArrayList items, boolean useDarkTheme) {
        this.context = context;
        this.items = items;
        this.useDarkTheme = useDarkTheme;
        gridView.setNumColumns(3);
    }
    public IndicatorSelectAdapter (Context context,
                                   GridView gridView,
                                   List items, int columnNumber) {
        this.context = context;
        this.items = items;
        gridView.setNumColumns(columnNumber);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list reports zero cells, so the grid asks for no views.
        return this.items != null?this.items.size():0;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IndicatorHolder holder;
        View itemView;
        if(convertView == null) {
            holder = new IndicatorHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.item_kline_indicator_select, (ViewGroup)null);
            holder.titleView = itemView.findViewById(R.id.tv_title);
            holder.flagView = itemView.findViewById(R.id.ivSelectedFlag);
            // The 30dp height applies when a cell is created; KLineTime items override it with
            // 28dp further down.
            holder.titleView.setHeight(DensityUtils2.dpToPx(30.0F));
            itemView.setTag(holder);
        } else {
            // Reused cells get back the holder stored by setTag when they were created.
            holder = (IndicatorHolder)convertView.getTag();
            itemView = convertView;
        }

        if(this.items.get(position) instanceof KLineTime) {
            holder.titleView.setHeight(DensityUtils2.dpToPx(28.0F));
            KLineTime item = (KLineTime)this.items.get(position);
            holder.titleView.setText(item.getName());
            // There are four cases. Checked dark: the flag is hidden and the period-selected
            // background is used. Checked light: the flag is shown. Both checked cases use
            // x_secondary text. An unchecked item always hides the flag and uses a theme-specific
            // background and text color.
            if(item.isCheck()) {
                if (useDarkTheme){
                    holder.flagView.setVisibility(View.GONE);
                    holder.titleView.setBackgroundResource(R.drawable.bg_period_menu_selected);
                    holder.titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.x_secondary));
                }else {
                    holder.flagView.setVisibility(View.VISIBLE);
                    holder.titleView.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                    holder.titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.x_secondary));
                }
            } else {
                if (useDarkTheme){
                    holder.flagView.setVisibility(View.GONE);
                    holder.titleView.setBackgroundResource(R.drawable.bg_period_menu_normal);
                    holder.titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.x_text_color_600));
                }else {
                    holder.flagView.setVisibility(View.GONE);
                    holder.titleView.setBackgroundResource(R.drawable.bg_radius4_stroke1_neutrals_400);
                    holder.titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.n_text_03));
                }
            }
        }

        return itemView;
    }
}
