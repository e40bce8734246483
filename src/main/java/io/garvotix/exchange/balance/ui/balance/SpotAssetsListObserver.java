package io.garvotix.exchange.balance.ui.balance;

import androidx.annotation.NonNull;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Collects emitted assets into fragment.assetList, which it only appends to. onComplete refreshes
 * the UI once, and onError refreshes it the same way with whatever was collected.
 */
public final class SpotAssetsListObserver implements Observer {
    public final SpotAssetsListFragment fragment;

    public SpotAssetsListObserver(SpotAssetsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public final void onNext(@NonNull Object o) {
        NewCoinAsset item = (NewCoinAsset) o;
        fragment.assetList.add(item);
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        onComplete();
    }

    @Override
    public final void onComplete() {
        int num = 1;
        if (fragment.assetList.size() > 0) {
            // Removing the item animator stops change animations for this refresh.
            fragment.binding.recyclerView.setItemAnimator(null);
            // The number of rows may differ from before, so the whole list is refreshed.
            fragment.adapter.notifyDataSetChanged();
            fragment.binding.emptyLayout.showContent();
        } else {
            fragment.adapter.notifyDataSetChanged();
            Runnable r = new SearchSelectionRunnable(this, num);
            // An empty result posts the runnable on the search box 100 ms later and shows the
            // empty view.
            fragment.searchEditText.postDelayed(r, 100L);
            fragment.binding.emptyLayout.showEmpty();
        }
    }
}
