/*
 * Handles taps on three kinds of list in one class, where the mode decides how the untyped target
 * and extra are cast and what the tap changes. In both indicator modes the tapped KLineTime's
 * checked flag is flipped and stored in the IndicatorSettings singleton under its status. The
 * activity then reloads its indicators and redraws either the main chart or the sub-chart layout,
 * and the grid adapter is notified last. In the chain mode the tap becomes a single selection in
 * the WithdrawInfo chain list, followed by updates to the fragment.
 */
package kline.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.kline.ui.IndicatorSettings;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;
import io.garvotix.exchange.kline.ui.adapter.IndicatorSelectAdapter;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.klinebeta.ActivityRef;
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMainDrawPopWindow;

/**
 * AdapterView.OnItemClickListener shared by several lists, selected by {@code mode}.
 * Mode 0 — toggle the chosen main-chart indicator in the {@code KlineMainDrawPopWindow}
 * and re-apply the main indicators.
 * Mode 1 — same for the sub-chart indicator grid.
 * Other modes — the withdraw chain picker: select one {@link WithdrawInfo.ChainDataBean}
 * and apply its side-effects.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;

    /**
     * Cast per mode: KlineMainDrawPopWindow for modes 0 and 1, WithdrawCoinFragment otherwise; an
     * object of another type fails with ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Must be an ActivityRef in modes 0 and 1 and a WithdrawInfo otherwise.
     */
    public final Object extra;

    public ItemClickHandler(final int mode, final Object target, final Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (mode) {
            case 0: {
                KlineMainDrawPopWindow popWindow = (KlineMainDrawPopWindow) target;

                ActivityRef activityRef = (ActivityRef) extra;

                // The item is read from the grid's own adapter at the tapped position, not from
                // adapterView, so this listener must be attached to mainDrawGrid.
                KLineTime drawBean =
                        (KLineTime) popWindow.mainDrawGrid.getAdapter().getItem(position);
                drawBean.setCheck(!drawBean.isCheck()); // 记录选中
                // The stored flag is keyed by the bean's status, so two items with the same status
                // share one stored setting.
                IndicatorSettings.getInstance()
                        .setIndicatorSelected(drawBean.getStatus(), drawBean.isCheck());
                drawBean.getStatus();
                {
                    BaseLandNewKlineActivity activity = activityRef.activity;
                    // The activity is reached through the ActivityRef at click time, so a null
                    // activity there throws at this point.
                    activity.indicatorChooser.reloadIndicators();
                    activity.applyMainIndicators();
                }
                ((IndicatorSelectAdapter) popWindow.mainDrawGrid.getAdapter()).notifyDataSetChanged();
                break;
            }
            case 1: {
                KlineMainDrawPopWindow popWindow = (KlineMainDrawPopWindow) target;

                ActivityRef activityRef = (ActivityRef) extra;

                KLineTime drawBean =
                        (KLineTime) popWindow.subDrawGrid.getAdapter().getItem(position);
                drawBean.setCheck(!drawBean.isCheck()); // 记录选中
                IndicatorSettings.getInstance()
                        .setIndicatorSelected(drawBean.getStatus(), drawBean.isCheck());
                drawBean.getStatus();

                {
                    BaseLandNewKlineActivity activity = activityRef.activity;
                    activity.indicatorChooser.reloadIndicators();
                    // Unlike mode 0, this redraws the sub-chart layout instead of applying the
                    // main indicators.
                    activity.refreshSubChartLayout();
                }
                ((IndicatorSelectAdapter) popWindow.subDrawGrid.getAdapter()).notifyDataSetChanged();
                break;
            }
            default: {
                WithdrawCoinFragment fragment = (WithdrawCoinFragment) target;

                WithdrawInfo info = (WithdrawInfo) extra;

                int p = position;
                // Every chain is unchecked first so that only the tapped one ends up checked;
                // tapping position 2 of three leaves only the third chain checked.
                for (WithdrawInfo.ChainDataBean dataBean : info.getChainData()) {
                    dataBean.setCheck(false);
                }
                // The position indexes getChainData() directly, so that list must be in the same
                // order as the adapter, and an out-of-range position throws.
                WithdrawInfo.ChainDataBean dataBean = info.getChainData().get(p);
                dataBean.setCheck(true);
                fragment.chainAdapter.notifyDataSetChanged();
                fragment.onChainSelected(dataBean);
                // Switching chain clears the amount field and hides the tips row, then refreshes
                // the address hint for the newly chosen chain.
                fragment.binding.etAmount.setText("");
                fragment.binding.rlDepositWithdrawTips.setVisibility(View.GONE);
                fragment.updateAddressHint(dataBean);
                break;
            }
        }
    }
}
