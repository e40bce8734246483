/*
 * Adds balance display, submit and liquidation buttons, and order-result and open-order observers
 * to the margin order form. Changes of side, order type or balance all go through
 * updateBalanceViews, which reads the latest marginBalance data from the shared view model. That
 * method also decides whether the liquidation button and seek bar are usable and where the seek
 * bar stands. When the view is destroyed, orderResult is reset to EMPTY so a later observer of the
 * LiveData does not receive the last result again.
 */
package io.garvotix.exchange.trading.ui.leverage.ui;

import android.os.Bundle;
import android.view.View;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.help.OrderForm;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;

import leverage.support.LeverageOrderClickListener;
import leverage.support.LeverageInfoObserver2;

import app.loadstate.LoadResult;

import app.auth.session.UserSession;

public class LeverageInfoFragment extends BaseLeverageInfoFragment {

    public static final int defaultState = 0;

    public OrderForm helper;

    @Override
    public final void onTradingTypeChanged(TradingType target)
    {
        // The parent returns early for an unchanged side, but the balance rows below are still
        // refreshed.
        super.onTradingTypeChanged(target);
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }

        // A missing balance result leaves the rows as they are; a result with null data is dropped
        // by updateBalanceViews.
        if (((MarginTradingViewModel) viewModel).marginBalance.getValue() == null) {
            return;
        }

        MarginBalance balance = ((MarginTradingViewModel) viewModel).marginBalance.getValue().data;
        updateBalanceViews(target, balance);
    }

    @Override
    public final void updateBalance(MarginBalance marginBalance)
    {
        // Uses the side stored in the tradingType field, because balance updates arrive without
        // one.
        updateBalanceViews(tradingType, marginBalance);
    }

    @Override
    public final void onOrderTypeChanged(TradingOrderType orderType, String orderTypeText)
    {
        super.onOrderTypeChanged(orderType, orderTypeText);

        // Maximum amounts depend on whether the new order type is market, so the rows are redrawn
        // whenever a balance result exists.
        if (((MarginTradingViewModel) viewModel).marginBalance.getValue() != null) {
            MarginBalance balance = ((MarginTradingViewModel) viewModel).marginBalance.getValue().data;
            updateBalanceViews(tradingType, balance);
        }
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ((MarginTradingViewModel) viewModel).orderResult
                .observe(
                        getViewLifecycleOwner(),
                        new LeverageInfoObserver2(this, 0));
        ((MarginTradingViewModel) viewModel).openOrders
                .observe(
                        getViewLifecycleOwner(),
                        new LeverageInfoObserver2(this, 1));

        // Called after the parent's setup, so the new observers and views are in place before the
        // next layout is measured.
        registerLayoutListener();
    }

    // Shows available and maximum amounts and enables the liquidation button and seek bar when there is something to trade.
    public final void updateBalanceViews(TradingType tradingType, MarginBalance balance)
    {
        // Nothing changes while logged out or while either asset of the balance is missing.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }

        if (balance == null) {
            return;
        }

        if (balance.quoteAsset == null || balance.baseAsset == null) {
            return;
        }

        binding.tvAvailableBuyAmount.setText(DecimalUtil.formatAvailableBalance(
                balance.quoteAsset.availableAmount,
                quoteNativeScale) + " "
                + ((MarginTradingViewModel) viewModel).getQuoteCurrency());

        // Market orders use maxSellableForMarketOrder and all other types use maxSellable, on both
        // the buy and the sell side.
        if (tradingOrderType.isMarket()) {
            binding.tvMaxExchangeBuyAmount.setText(DecimalUtil.formatMarginValue(
                    balance.quoteAsset.maxSellableForMarketOrder,
                    quoteNativeScale,
                    " " + Constants.showFilter(((MarginTradingViewModel) viewModel).getQuoteCurrency())));

            binding.tvMaxExchangeSellAmount.setText(DecimalUtil.formatMarginValue(
                    balance.baseAsset.maxSellableForMarketOrder,
                    baseNativeScale,
                    " " + Constants.showFilter(((MarginTradingViewModel) viewModel).getBaseCurrency())));
        } else {
            binding.tvMaxExchangeBuyAmount.setText(DecimalUtil.formatMarginValue(
                    balance.quoteAsset.maxSellable,
                    quoteNativeScale,
                    " " + Constants.showFilter(((MarginTradingViewModel) viewModel).getQuoteCurrency())));

            binding.tvMaxExchangeSellAmount.setText(DecimalUtil.formatMarginValue(
                    balance.baseAsset.maxSellable,
                    baseNativeScale,
                    " " + Constants.showFilter(((MarginTradingViewModel) viewModel).getBaseCurrency())));
        }

        binding.tvAvailableSellAmount.setText(DecimalUtil.formatAvailableBalance(
                balance.baseAsset.availableAmount,
                baseNativeScale) + " "
                + Constants.showFilter(((MarginTradingViewModel) viewModel).getBaseCurrency()));

        if (tradingType.isBuy()) {
            final MBaseAsset baseAsset = balance.baseAsset;
            // On the buy side the figure that matters is interest plus borrowed amount; if both
            // are 0 the sum is 0, and the button and seek bar are disabled.
            BigDecimal interest = DecimalUtil.add(baseAsset.interest, baseAsset.borrowedAmount);

            boolean enabled = interest.doubleValue() > 0D;
            binding.tvLiquidation
                    .setEnabled(enabled);
            // The seek bar is redrawn at once in its new state.
            binding.seekBar
                    .setEnabled(enabled);
            binding.seekBar
                    .invalidate();

            // The seek bar is moved to the share of the maximum that this sum represents.
            float percent = ((MarginTradingViewModel) viewModel)
                    .calcPercentOfMax(
                            tradingOrderType,
                            interest.toPlainString());

            binding.seekBar
                    .setProgress(percent);
        } else {
            // On the sell side the available base amount decides, so an empty balance disables
            // both controls.
            boolean enabled = DecimalUtil.getSafeDouble(balance.baseAsset.availableAmount) > 0D;
            binding.tvLiquidation
                    .setEnabled(enabled);
            binding.seekBar
                    .setEnabled(enabled);
            binding.seekBar
                    .invalidate();

            float percent = ((MarginTradingViewModel) viewModel)
                    .calcPercentOfMax(
                            tradingOrderType,
                            balance.baseAsset.availableAmount);

            binding.seekBar
                    .setProgress(percent);
        }
    }

    @Override
    public final void bindListeners()
    {
        // Parent listeners come first; then the liquidation view and the submit button get their
        // own click listeners, told apart by the second argument.
        super.bindListeners();

        binding.tvLiquidation
                .setOnClickListener(new LeverageOrderClickListener(this, 0));
        binding.buyBtn
                .setOnClickListener(new LeverageOrderClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((MarginTradingViewModel) viewModel).orderResult
                .setValue(new LoadResult(DataStatus.EMPTY, null));
    }
}
