package io.garvotix.exchange.trading.draw.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.garvotix.exchange.trading.entitytype.ExchangeType;

/**
 * Holds which market the symbol drawer of a screen lists (spot, margin or futures). Shared through
 * the host activity, so the drawer fragments see the type the screen set.
 */
public final class DrawViewModel extends ViewModel {
    public final MutableLiveData<ExchangeType> drawData = new MutableLiveData<>();
}
