package app.bank;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Receives the taps on the payment method rows of the bank-card purchase screen.
 */
public interface PaymentMethodListener extends OnItemClickListener {
}
