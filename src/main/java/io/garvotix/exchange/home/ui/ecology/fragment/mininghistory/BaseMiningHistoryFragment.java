package io.garvotix.exchange.home.ui.ecology.fragment.mininghistory;

import io.garvotix.exchange.base.ui.BaseFragment;

/**
 * A paged mining record list. loadData(false) reloads from the first page (pull to refresh and
 * retry, MiningHistoryClickListener); loadData(true) asks for the next page.
 */
public abstract class BaseMiningHistoryFragment extends BaseFragment {
    public int page = 1;

    public abstract void loadData(boolean loadMore);
}
