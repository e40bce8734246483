/*
 * Reacts only to currency picks and ignores symbol picks. It records the chosen currency on the
 * activity, then requests a new quote with the activity's request parameters.
 */
package app.buycoin;

import app.bank.BankCurrencyListener;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;

public final class CurrencyPickCallback implements BankCurrencyListener {

    public final BuyCoinWithBankCardActivity activity;

    public CurrencyPickCallback(BuyCoinWithBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSymbolSelected(BankCurrencyEntity.Symbol item) {

    }

    @Override
    public void onCurrencySelected(BankCurrencyEntity item) {
        BuyCoinWithBankCardActivity activity = this.activity;
        // loadQuote reads activity.requestParam only after selectCurrency has run, so the quote
        // request sees whatever that call changed.
        activity.selectCurrency(item);
        activity.viewModel.loadQuote(activity.requestParam);
    }
}
