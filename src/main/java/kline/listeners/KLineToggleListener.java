/*
 * Flips one of three boolean preferences in the default MMKV store and shows the new value on the
 * popup. The text view's selected state and the flag view's visibility both follow it. The host
 * activity then acts on the new value, and the chart is redrawn. The mode picks the key and the
 * views. The preference is always written before the activity is called, so anything that reads
 * the key afterwards sees the new value.
 */
package kline.listeners;

import android.view.View;

import app.loadstate.LoadResult;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.kline.ui.klinebeta.ActivityRef;
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMainDrawPopWindow;

/**
 * View.OnClickListener for the toggles of the K-line draw popup, selected by {@code mode}.
 * Mode 0 — order display toggle: persist the flag, update the toggle views,
 * and load or clear the orders.
 * Mode 1 — position-info toggle: persist, update the toggle views and refresh the data.
 * Other modes — quick-order toggle: persist, update the toggle views and reload the
 * quick-order state.
 */
public final class KLineToggleListener implements View.OnClickListener {
    public final int mode;

    public final KlineMainDrawPopWindow panel;

    /**
     * Only its activity field is used, and it is read at click time in every mode.
     */
    public final ActivityRef host;

    public KLineToggleListener(
            final KlineMainDrawPopWindow panel, final ActivityRef host, final int mode) {
        this.mode = mode;
        this.panel = panel;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                KlineMainDrawPopWindow mainDrawPopWindow = panel;

                // The current value is read through isOrderShown() rather than decodeBool, so its
                // default for a missing key is whatever that method uses.
                boolean isShow = !KlineMainDrawPopWindow.isOrderShown();
                MMKV.defaultMMKV().encode("klineShowOrder", isShow);
                mainDrawPopWindow.showOrderText.setSelected(isShow);
                if (isShow) {
                    mainDrawPopWindow.showOrderFlag.setVisibility(View.VISIBLE);
                } else {
                    mainDrawPopWindow.showOrderFlag.setVisibility(View.GONE);
                }
                // The value is read back after the write, so it matches isShow as long as
                // isOrderShown() reads the same "klineShowOrder" key.
                boolean showOrder = KlineMainDrawPopWindow.isOrderShown();
                BaseLandNewKlineActivity activity = host.activity;
                if (showOrder) {
                    // Turning the toggle on loads orders through placeFillOrder. Turning it off
                    // posts a LoadResult that wraps null, so observers of the orders LiveData
                    // receive an empty result.
                    activity.placeFillOrder();
                } else {
                    activity.orderHistoryViewModel.getOrdersLiveData().setValue(new LoadResult<>(null));
                }
                // Each mode ends with a chart refresh so that the changed state is drawn.
                activity.chartView.refresh();
                break;
            }
            case 1: {
                KlineMainDrawPopWindow mainDrawPopWindow = panel;

                ActivityRef activityRef = host;

                // A missing key counts as true, so the first tap on a fresh install turns position
                // info off.
                boolean isShow = !MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true);
                MMKV.defaultMMKV().encode("klineShowPositionInfo", isShow);
                mainDrawPopWindow.positionInfoText.setSelected(isShow);
                if (isShow) {
                    mainDrawPopWindow.positionInfoFlag.setVisibility(View.VISIBLE);
                } else {
                    mainDrawPopWindow.positionInfoFlag.setVisibility(View.GONE);
                }
                BaseLandNewKlineActivity activity = activityRef.activity;
                // refreshData runs only after the new value is stored.
                activity.refreshData();
                activity.chartView.refresh();
                break;
            }
            default: {
                KlineMainDrawPopWindow mainDrawPopWindow = panel;

                ActivityRef activityRef = host;

                // The default here is also true, so the first tap turns the quick-order display
                // off.
                boolean isShow = !MMKV.defaultMMKV().decodeBool("klineShowQuickOrder", true);
                MMKV.defaultMMKV().encode("klineShowQuickOrder", isShow);
                mainDrawPopWindow.quickOrderText.setSelected(isShow);
                if (isShow) {
                    mainDrawPopWindow.quickOrderFlag.setVisibility(View.VISIBLE);
                } else {
                    mainDrawPopWindow.quickOrderFlag.setVisibility(View.GONE);
                }
                BaseLandNewKlineActivity activity = activityRef.activity;
                // The quick-order state is reloaded only after the new flag is stored.
                activity.loadQuickOrderState();
                activity.chartView.refresh();
                break;
            }
        }
    }
}
