/*
 * Filters what the user types into the withdraw amount field and then sets whether the confirm
 * button can be used. After each edit it trims the input, asks the fragment to refresh the fee and
 * reminder text, and enables the button only when the amount parses above zero and a chain is
 * selected whose withdraw button is not greyed out.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.utils.DecimalUtil;

import search.clear.SimpleTextWatcher;

public final class AmountTextWatcher extends SimpleTextWatcher {
    public final WithdrawCoinFragment fragment;

    public AmountTextWatcher(WithdrawCoinFragment withdrawCoinFragment) {
        this.fragment = withdrawCoinFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        WithdrawCoinFragment withdrawCoinFragment = this.fragment;
        TextView amountInput = withdrawCoinFragment.binding.etAmount;
        withdrawCoinFragment.getClass();
        String text = editable.toString();
        int indexOf = text.indexOf(".");
        int selectionStart = amountInput.getSelectionStart();
        // Reject a leading dot and keep integer and fraction parts to at most 20 digits
        if (indexOf == 0) {
            // A dot typed first clears the whole field, not only the dot.
            editable.delete(0, text.length());
        } else if (indexOf < 0) {
            if (text.length() > 20) {
                // The character just before the cursor is removed, on the assumption that it is
                // the one just typed, so a 21st whole-number digit is dropped.
                editable.delete(selectionStart - 1, selectionStart);
            }
        } else if ((text.length() - indexOf) - 1 > 20) {
            editable.delete(selectionStart - 1, selectionStart);
        }
        this.fragment.refreshFeeAndRemind();
        if (!TextUtils.isEmpty(editable) && DecimalUtil.getSafeDouble(editable.toString()) > 0.0d) {
            WithdrawInfo.ChainDataBean chainDataBean = this.fragment.selectedChain;
            if (chainDataBean != null && !chainDataBean.isGreyWithdrawButton()) {
                this.fragment.binding.btnConfirmWithdraw.setEnabled(true);
                this.fragment.binding.btnConfirmWithdraw.setClickable(true);
                return;
            }
        }
        this.fragment.binding.btnConfirmWithdraw.setEnabled(false);
        this.fragment.binding.btnConfirmWithdraw.setClickable(false);
    }
}
