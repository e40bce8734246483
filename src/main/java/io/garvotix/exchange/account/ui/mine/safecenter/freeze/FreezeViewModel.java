package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

/**
 * Holds the result of freezing the account, which the freeze screen turns into its success page.
 */
public class FreezeViewModel extends AutoDisposViewModel {
    public final MutableLiveData freezeResult = new MutableLiveData<>();
}
