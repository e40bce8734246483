/*
 * Receives two selection callbacks: a currency's symbol, or a whole currency entity.
 */
package app.bank;

import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;

public interface BankCurrencyListener {
    void onSymbolSelected(BankCurrencyEntity.Symbol symbol);

    void onCurrencySelected(BankCurrencyEntity currency);
}
