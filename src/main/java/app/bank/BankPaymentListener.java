package app.bank;

import dialog.listeners.ButtonClickCallback;

/**
 * Handles the bank-card purchase screen: a picked payment method and the confirmed order.
 */
public interface BankPaymentListener extends PaymentMethodListener, ButtonClickCallback {
}
