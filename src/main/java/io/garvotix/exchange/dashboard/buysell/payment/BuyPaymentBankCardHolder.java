/*
 * Immutable holder tying one card row's view to its payment-method activity and card details.
 */
package io.garvotix.exchange.dashboard.buysell.payment;

import android.view.View;

import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo;

public final class BuyPaymentBankCardHolder {
    public final BuyPaymentMethodActivity activity;

    public final View view;
    public final CheckoutBankCardInfo cardInfo;

    /**
     * Stores the three references as given, with no null checks.
     */
    public BuyPaymentBankCardHolder(View view, BuyPaymentMethodActivity activity, CheckoutBankCardInfo cardInfo) {
        this.activity = activity;
        this.view = view;
        this.cardInfo = cardInfo;
    }


}
