package io.garvotix.exchange.dashboard.buysell.unlogin;

import android.text.Editable;
import android.text.TextWatcher;

import io.garvotix.exchange.dashboard.buysell.BuySellFormat;

/**
 * Keeps the fiat and crypto inputs in step; one instance is attached per input, with mode naming
 * which one it watches.
 */
public final class UnLoginBuyAmountWatcher implements TextWatcher {

    public final int mode;
    public final UnLoginBuyFragment fragment;

    public UnLoginBuyAmountWatcher(UnLoginBuyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Mode 0 mirrors the fiat input into the crypto input, any other mode the reverse;
        // only the focused input drives the other to avoid feedback loops. convertFiatToCrypto
        // turns a base amount into the quote asset and convertCryptoToFiat a quote amount into the
        // base; here the base is the crypto bought and the quote the fiat, so the names read the
        // other way round.
        switch (mode){
            case 0:
                if (fragment.getBinding().xEdWithAsset.getBinding().edContent.isFocused()) {
                    // A null Editable reaches the converter as null.
                    fragment.getBinding().xEdBuyAsset.getBinding().edContent.setText(BuySellFormat.convertCryptoToFiat(fragment, s != null ? s.toString(): null));
                }
                break;
            default:
                if (fragment.getBinding().xEdBuyAsset.getBinding().edContent.isFocused()) {
                    // String.valueOf passes the text "null" for a null Editable, unlike the fiat
                    // branch.
                    fragment.getBinding().xEdWithAsset.getBinding().edContent.setText(BuySellFormat.convertFiatToCrypto(fragment,String.valueOf(s)));
                }
                break;
        }

    }
}
