/*
 * Handles three kinds of events on the small-asset conversion screen. Tapping a list item toggles
 * its check state, then recomputes the selected BTC total, the convert button's enabled state and
 * the select-all box from every item. A retry click reloads the list from the start. The dialog
 * button callback streams the adapter data through a filter into a kind-1 DalnoZaConvertCallback,
 * which submits the conversion.
 */
package app.dalnoza;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dialog.listeners.ButtonClickCallback;
import app.ui.callbacks.SwitchFunctionHandler;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaActivity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.ViewClickListener;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class DalnoZaItemListener implements
        OnItemClickListener,
        ViewClickListener,
        ButtonClickCallback {
    public final int kind;

    public final DalnoZaActivity activity;

    public DalnoZaItemListener(DalnoZaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DalnoZaActivity activity = this.activity;

        SmallAsset asset = (SmallAsset) adapter.getData().get(position);
        asset.setCheck(!asset.isCheck());

        int count = 0;
        // The total and the button state are rebuilt from scratch over all items instead of being
        // adjusted for the toggled item, so they always match the check states; for example,
        // checked items worth 0.001 and 0.002 give 0.003.
        activity.selectedBtcValue = BigDecimal.valueOf(0.0);
        activity.binding.btnConvert.setEnabled(false);
        for (SmallAsset item : activity.adapter.getData()) {
            if (item.isCheck()) {
                activity.binding.btnConvert.setEnabled(true);
                activity.selectedBtcValue = activity.selectedBtcValue.add(DecimalUtil.getSafeBigDecimal(item.getBtcValue()));
                count++;
            }
        }

        if (count == activity.adapter.getData().size()) {
            activity.binding.cbAll.setChecked(true);
        } else if (count == 0) {
            activity.binding.cbAll.setChecked(false);
        } else {
            // For a partial selection, the listener is removed while select-all is unchecked, so
            // the activity registered as its listener is not notified of this change made in code;
            // it is reattached right after.
            activity.binding.cbAll.setOnCheckedChangeListener(null);
            activity.binding.cbAll.setChecked(false);
            activity.binding.cbAll.setOnCheckedChangeListener(activity);
        }

        activity.adapter.notifyDataSetChanged();
        activity.updateSelection();
    }

    @Override
    public final void onClick(View v) {
        // Both branches reload from the start; DalnoZaObserver uses kind 1 for the network-error
        // view and kind 2 for other errors.
        switch (kind) {
            case 1:
                reloadAfterNetworkError(activity);
                break;

            default:
                reload(activity);
                break;
        }
    }

    private void reloadAfterNetworkError(DalnoZaActivity activity) {
        activity.loadData(true);
    }

    private void reload(DalnoZaActivity activity) {
        activity.loadData(true);
    }

    @Override
    public final void onButtonClick() {
        DalnoZaActivity activity = this.activity;

        ArrayList<SmallAsset> assets = new ArrayList<>();

        Observable.fromIterable(activity.adapter.getData())
                .filter(new SwitchFunctionHandler(17))
                .subscribe(new DalnoZaConvertCallback(activity, assets, 1));
    }
}
