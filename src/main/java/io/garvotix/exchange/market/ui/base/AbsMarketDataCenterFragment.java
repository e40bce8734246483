/*
 * Base fragment that connects a market screen to the app-wide market view model held by
 * BMApplication. Once the view exists it observes the shared market list and loading state, and it
 * drops those observers when the view is torn down. On resume it either refreshes the views from
 * data already loaded or asks the view model to load. parseData runs a mapping step on the
 * computation scheduler and delivers the result on the main thread. doNotifyDataSetChanged and
 * onReceiveData are empty hooks that subclasses fill in.
 */
package io.garvotix.exchange.market.ui.base;

import android.os.Bundle;
import android.view.View;

import app.callback.SwitchCallback;
import app.handlers.ResultMapper;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class AbsMarketDataCenterFragment extends BaseFragment {

    protected int lastCount = 0;
    // Guards re-sorting of the shown market list
    public static final Object lock = new Object();

    /**
     * Observers were registered against the view lifecycle owner, so they are released here with
     * the view while the fragment instance itself may live on.
     */
    @Override
    public void onDestroyView() {
        BMApplication.getInstance().getMarketAllViewModel().removeObservers(getViewLifecycleOwner());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses cached data when it exists, so returning to the screen only redraws; otherwise it
        // requests a non-forced load.
        if (hasOriginData()) {
            doNotifyDataSetChanged();
        } else {
            BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(false);
        }
    }

    public void refreshData(boolean forceRefresh) {
        BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(forceRefresh);
    }

    /**
     * Returns false when the shared list is null or empty, true for one or more entries.
     */
    public boolean hasOriginData() {
        return !(BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() == null || BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue().size() <= 0);
    }

    /**
     * Default hook returning false; subclasses may override it.
     */
    public boolean isNeedRankZero() {
        return false;
    }

    public abstract MarketType getMarketType();

    public abstract MarketSortType getSortType();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the view lifecycle, so LiveData delivers to them only while the view
        // is started and stops after onDestroyView.
        BMApplication.getInstance().getMarketAllViewModel().marketListData.observe(getViewLifecycleOwner(),
                new MarketDataObserver(this, 0));
        BMApplication.getInstance().getMarketAllViewModel().loadingState.observe(getViewLifecycleOwner(),
                new MarketDataObserver(this, 1));
    }

    public void parseData(List<MarketDataUIEntity> marketDataEntities) {
        // The mapping step runs on a computation thread; the subscriber is called on the main
        // thread, where touching views and adapters is allowed.
        Observable.just(marketDataEntities)
                .subscribeOn(Schedulers.computation())
                .map(new ResultMapper(this, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchCallback(this, 24));
    }

    /**
     * Empty default; BaseMarketUIListFragment overrides it to refresh its adapter.
     */
    public void doNotifyDataSetChanged() {
    }

    /**
     * Empty default for receiving a prepared list; subclasses decide how to display it.
     */
    public void onReceiveData(List<MarketDataUIEntity> entityList) {

    }

}
