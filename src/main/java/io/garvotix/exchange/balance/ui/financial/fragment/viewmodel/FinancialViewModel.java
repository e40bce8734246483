package io.garvotix.exchange.balance.ui.financial.fragment.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

/**
 * Shared by activity-scoped fragments. orderState feeds order history, rewardState feeds reward
 * history, and both observe messageEvent.
 */
public class FinancialViewModel extends AutoDisposViewModel {
    private final MutableLiveData settlementState = new MutableLiveData<>();
    private final MutableLiveData optionsState = new MutableLiveData<>();
    public final MutableLiveData messageEvent = new MutableLiveData<>();
    public final MutableLiveData orderState = new MutableLiveData<>();
    public final MutableLiveData rewardState = new MutableLiveData<>();
}
