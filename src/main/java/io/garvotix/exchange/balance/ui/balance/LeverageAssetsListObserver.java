package io.garvotix.exchange.balance.ui.balance;

import androidx.annotation.NonNull;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Collects the margin assets that pass the search and balance filters into target.assets, and
 * shows the list, or the empty view, once they are all in.
 */
public final class LeverageAssetsListObserver implements Observer {
    public final LeverageAssetsListFragment target;

    public LeverageAssetsListObserver(LeverageAssetsListFragment target) {
        this.target = target;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object o) {
        target.assets.add((NewCoinAsset) o);
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
        if (target.assets.size() > 0) {
            // The number of rows may differ from before, so the whole list is refreshed.
            target.adapter.notifyDataSetChanged();
            target.binding.emptyLayout.showContent();
        } else {
            target.adapter.notifyDataSetChanged();
            // The cursor goes back to the end of the search text once the list has settled.
            target.searchEditText.postDelayed(new SearchSelectionRunnable(this, 0), 100L);
            target.binding.emptyLayout.showEmpty();
        }
    }
}
