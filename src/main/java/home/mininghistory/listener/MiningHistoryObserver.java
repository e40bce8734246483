/*
 * Observer that forwards each value it receives to the mining-history list fragment's
 * onPagedResult. Every index takes the same path: the value is cast to PagedResult, so the
 * observed source must emit only PagedResult values or the cast throws ClassCastException, while a
 * null value passes the cast and is forwarded as null.
 */
package home.mininghistory.listener;

import androidx.lifecycle.Observer;

import app.loadstate.PagedResult;

import io.garvotix.exchange.home.ui.ecology.fragment.mininghistory.MiningHistoryListFragment;

public final class MiningHistoryObserver implements Observer {

    public final MiningHistoryListFragment fragment;
    public final int index;

    public MiningHistoryObserver(MiningHistoryListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (index) {
            case 0: {
                PagedResult records = (PagedResult) t;
                fragment.onPagedResult(records);
                break;
            }
            case 1: {
                PagedResult records = (PagedResult) t;
                fragment.onPagedResult(records);
                break;
            }
            default: {
                PagedResult records = (PagedResult) t;
                fragment.onPagedResult(records);
                break;
            }
        }
    }
}
