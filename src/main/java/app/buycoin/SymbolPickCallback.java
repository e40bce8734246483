/*
 * Mirrors the currency callback for symbols: a symbol pick is recorded on the activity and a new
 * quote is requested with the activity's request parameters. Currency picks are ignored.
 */
package app.buycoin;

import app.bank.BankCurrencyListener;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;

public final class SymbolPickCallback implements BankCurrencyListener {

    public final BuyCoinWithBankCardActivity activity;

    public SymbolPickCallback(BuyCoinWithBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSymbolSelected(BankCurrencyEntity.Symbol item) {
        BuyCoinWithBankCardActivity activity = this.activity;
        // selectSymbol runs first so the loadQuote below reads the request parameters after that
        // call.
        activity.selectSymbol(item);
        activity.viewModel.loadQuote(activity.requestParam);
    }

    @Override
    public void onCurrencySelected(BankCurrencyEntity item) {

    }
}
