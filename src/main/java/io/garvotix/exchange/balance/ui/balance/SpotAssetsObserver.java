/*
 * Routes LiveData updates to SpotAssetsListFragment, with the constructor's mode choosing which
 * stream this instance handles. Price map and spot balance updates each pass their new value to
 * onPricesChanged together with the latest stored value of the other stream. The remaining modes
 * filter the list again or recompute the total balance when the default currency or the hide flag
 * changes.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.balance.adapter.SpotAssetsAdapter;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;

public final class SpotAssetsObserver implements Observer {
    public final int mode;
    public final SpotAssetsListFragment fragment;

    public SpotAssetsObserver(SpotAssetsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case 0:
                LoadResult priceMapResult = (LoadResult) t;
                if (priceMapResult.isSuccess()) {
                    // The new prices are paired with the current value of spotBalanceLiveData.
                    fragment.onPricesChanged(priceMapResult, (LoadResult) fragment.balanceViewModel.spotBalanceLiveData.getValue());
                } else if (priceMapResult.isError()) {
                    // A price error calls showAssets with null, and the spot balance is not read.
                    fragment.showAssets(null);
                }
                break;
            case 1:
                LoadResult spotBalanceResult = (LoadResult) t;
                if (spotBalanceResult.isSuccess()) {
                    // The new balance is paired with the current value of priceMapLiveData.
                    fragment.onPricesChanged((LoadResult) fragment.balanceViewModel.priceMapLiveData.getValue(), spotBalanceResult);
                }
                break;
            case 2:
                LoadStatus defaultCurrencyStatus = (LoadResult) t;
                if ((defaultCurrencyStatus.isSuccess())) {
                    CompoundButton hideCoinCheckBox = fragment.hideCoinCheckBox;
                    // Without the checkbox the filter is skipped.
                    if(hideCoinCheckBox != null) {
                        fragment.filterAssets(hideCoinCheckBox.isChecked());
                    }
                }
                break;
            case 3:
                Boolean isHide = (Boolean) t;
                SpotAssetsAdapter adapter = fragment.adapter;
                // Every row's rendering depends on hideBalance, so the whole list is refreshed
                // before the total is recomputed.
                adapter.hideBalance = isHide;
                adapter.notifyDataSetChanged();
                fragment.updateTotalBalance(isHide);
                break;
            case 4:
                // The value passed in is not read; the total is recomputed with the stored flag,
                // where null counts as not hidden.
                boolean hidden = Boolean.TRUE.equals(fragment.balanceViewModel.userInfoLiveData.getValue());
                fragment.updateTotalBalance(hidden);

                break;
            default:
                defaultCurrencyStatus = (LoadResult) t;
                if ((defaultCurrencyStatus.isSuccess())) {
                    fragment.updateTotalBalance(Boolean.TRUE.equals(fragment.balanceViewModel.userInfoLiveData.getValue()));
                }
                break;
        }
    }
}
