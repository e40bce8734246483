/*
 * Keeps the buy screen's fiat and crypto amounts in step as the user types. Mode 0 watches the
 * fiat field and any other mode the crypto field, and each branch acts only when
 * activity.inputMode names that field (2 for fiat, 1 for crypto). The fiat branch works out the
 * crypto amount here from the loaded quote and fills the estimate, fee, crypto and button views.
 * The crypto branch stores the text and leaves the fiat side to activity.calculateFiat. Both write
 * the amount strings that BuyCoinClickHandler later puts in the order body.
 */
package app.buycoin;

import android.text.Editable;
import android.text.TextUtils;

import app.loadstate.LoadResult;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.entity.QuotePriceEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import search.clear.SimpleTextWatcher;

public final class AmountTextWatcher extends SimpleTextWatcher {

    public final int mode;
    public final BuyCoinWithBankCardActivity activity;

    public AmountTextWatcher(BuyCoinWithBankCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                BuyCoinWithBankCardActivity activity = this.activity;

                if (activity.inputMode != 2) return;

                // Empty text is stored as "0.0", so the parse below gives zero instead of failing.
                activity.fiatAmount = TextUtils.isEmpty(s) ? "0.0" : s.toString();

                double fiat = 0.0;
                double serviceFee = 0.0;

                // Price and maxRate come only from a successful paymentMethodList result, whose
                // data is a QuotePriceEntity. Until one arrives, both stay 0.0.
                if (activity.viewModel.paymentMethodList.getValue() != null && ((LoadResult) activity.viewModel.paymentMethodList.getValue()).isSuccess()) {
                    fiat = DecimalUtil.getSafeDouble(((QuotePriceEntity) ((LoadResult) activity.viewModel.paymentMethodList.getValue()).data).getQuotePrice().fiatPrice);
                    serviceFee = ((QuotePriceEntity) ((LoadResult) activity.viewModel.paymentMethodList.getValue()).data).getQuotePrice().maxRate;
                }
                double fiatAmount = DecimalUtil.getSafeDouble(activity.fiatAmount);

                // crypto = fiat / (price × (1 + maxRate)), with 8 as divide's last argument, then
                // trailing zeros stripped and written without an exponent. For example, 100 fiat
                // at price 50 and maxRate 0.02 gives 100 / 51 ≈ 1.9607843.
                activity.cryptoAmount = DecimalUtil.getSafeBigDecimal(String.valueOf(DecimalUtil.divide(fiatAmount,
                                DecimalUtil.mul(fiat, DecimalUtil.add(serviceFee, 1.0).doubleValue()), 8)))
                        .stripTrailingZeros()
                        .toPlainString();

                activity.binding.estimateView.setText(activity.cryptoAmount);

                // A zero amount shows the literal "0.00". Any other amount is the fiat string
                // passed through formatInviteCommissionValue with 2.
                if (DecimalUtil.getSafeDouble(activity.fiatAmount) == 0.0) {
                    activity.binding.feeView.setText("0.00");
                } else {
                    activity.binding.feeView.setText(DecimalUtil.formatInviteCommissionValue(activity.fiatAmount, 2));
                }

                activity.binding.confirmButton.setEnabled(!TextUtils.isEmpty(activity.fiatAmount));

                activity.binding.cryptoAmountView.setText(activity.cryptoAmount);
            }
            break;

            default: {
                BuyCoinWithBankCardActivity activity = this.activity;
                if (activity.inputMode != 1) return;

                // As on the fiat side, empty input becomes "0.0" before calculateFiat receives it.
                activity.cryptoAmount = TextUtils.isEmpty(s) ? "0.0" : s.toString();
                activity.calculateFiat(activity.cryptoAmount);
            }
            break;

        }
    }
}
