package listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.kline.ui.IndicatorSettings;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.klinebeta.ActivityRef;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMainDrawPopWindow;

/**
 * A tap on an indicator in the k-line draw popup turns it on or off; kind tells the grid: 0 the
 * main-chart indicators, 1 the sub-chart ones. The choice is stored and the chart redrawn with it.
 */
public final class IndicatorItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final KlineMainDrawPopWindow popup;
    public final ActivityRef host;

    public IndicatorItemClickListener(int kind, KlineMainDrawPopWindow popup, ActivityRef host) {
        this.kind = kind;
        this.popup = popup;
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KLineTime item = (KLineTime) parent.getAdapter().getItem(position);
        boolean selected = !item.isCheck();
        item.setCheck(selected);
        IndicatorSettings.getInstance().setIndicatorSelected(item.getStatus(), selected);
        if (parent.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
        if (kind == 0) {
            host.activity.applyMainIndicators();
        } else {
            host.activity.refreshSubChartLayout();
        }
    }
}
