/*
 * Observes three LiveData sources for the margin trading fragment, chosen by type. Type 0 handles
 * a new symbol: it re-enables buying, resets the form, selects the symbol in
 * MarginTradingViewModel, and refreshes the field units and the price. Type 1 passes a new
 * TradingType to the fragment. Any other type handles a margin balance result.
 */
package leverage.support;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;

public final class LeverageInfoObserver implements Observer {
    // selects which of the fragment's observers this instance acts as
    public final int type;
    public final BaseLeverageInfoFragment fragment;

    public LeverageInfoObserver(BaseLeverageInfoFragment leverageInfoFragment, int type) {
        this.type = type;
        this.fragment = leverageInfoFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0:
                String symbol = (String) object;
                this.fragment.binding.buyBtn.setEnabled(true);
                this.fragment.resetForm();
                ((MarginTradingViewModel) this.fragment.viewModel).selectSymbol(symbol);
                // getQuoteCurrency is read after selectSymbol, so all three fields show the new
                // pair's quote unit.
                this.fragment.binding.eiePrice.setUnit(((MarginTradingViewModel) this.fragment.viewModel).getQuoteCurrency());
                this.fragment.binding.eieTriggerPrice.setUnit(((MarginTradingViewModel) this.fragment.viewModel).getQuoteCurrency());
                this.fragment.binding.eieTradingVolume.setUnit(((MarginTradingViewModel) this.fragment.viewModel).getQuoteCurrency());
                // The price is prefilled from the market entity's getC value. With no market entry
                // the price is cleared, so the old pair's price is not kept.
                MarketDataUIEntity entity = MarketAllViewModel.getEntity(symbol);
                if (entity != null) {
                    this.fragment.binding.eiePrice.setText(entity.getC());
                } else {
                    this.fragment.binding.eiePrice.setText("");
                }
                return;
            case 1:
                TradingType tradingType = (TradingType) object;
                this.fragment.onTradingTypeChanged(tradingType);
                return;
            default:
                LoadResult loadResult = (LoadResult) object;
                // The error toast handling and re-enabling of the buy button happen for every
                // result state; only a success updates the balance.
                this.fragment.handleErrorToast(loadResult);
                this.fragment.binding.buyBtn.setEnabled(true);
                if (loadResult.isSuccess()) {
                    this.fragment.updateBalance((MarginBalance) loadResult.data);
                }
                return;
        }
    }
}
