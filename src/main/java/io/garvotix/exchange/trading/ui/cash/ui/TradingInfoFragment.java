/*
 * Completes the order form: it adds a click handler to the buy button and observes orderResult and
 * openOrders on the shared view model, after the base fragment's setup.
 */
package io.garvotix.exchange.trading.ui.cash.ui;

import android.os.Bundle;
import android.view.View;

import app.click.ClickHandler;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.help.OrderForm;
import app.trading.TradingOrderObserver;

public class TradingInfoFragment extends BaseTradingInfoFragment {
    public OrderForm helpHandler;

    @Override
    public final void bindListeners() {
        // super first, so the base listeners are in place before the buy button's.
        super.bindListeners();

        binding.buyBtn.setOnClickListener(new ClickHandler(this, 26));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super binds the listeners, including this class's override, before the order observers
        // are added.
        super.onViewCreated(view, savedInstanceState);

        ((CashTradingViewModel) viewModel).orderResult.observe(getViewLifecycleOwner(), new TradingOrderObserver(this, 0));
        ((CashTradingViewModel) viewModel).openOrders.observe(getViewLifecycleOwner(), new TradingOrderObserver(this, 1));

        observeLayout();
    }
}
