/*
 * State holder for pair search: hot markets, results and recent searches as untyped LiveData, plus
 * the current keyword, with no logic of its own.
 */
package io.garvotix.exchange.trading.ui.marketsearch;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

/**
 * 搜索币对 viewModel
 */
public final class MarketSearchViewModel extends AutoDisposViewModel {

    // 热门
    public final MutableLiveData hotMarkets = new MutableLiveData<>();
    // 结果
    public final MutableLiveData searchResults = new MutableLiveData<>();

    // 最近使用
    public final MutableLiveData recentSearches = new MutableLiveData<>();

    /**
     * A plain field, not LiveData, so changing it notifies no observer.
     */
    public String keyword;
}
