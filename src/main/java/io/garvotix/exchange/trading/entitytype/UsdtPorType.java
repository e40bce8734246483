/*
 * Chooses between USDT and POR. Each has an index and a label, with USDT shown as a fixed word and
 * POR as a localized string.
 */
package io.garvotix.exchange.trading.entitytype;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import app.popup2.DisplayNameProvider;

public enum UsdtPorType  implements DisplayNameProvider {

    USDT(0), POR(1);

    private int index;

    UsdtPorType(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    public String getDisplayName(@NonNull Context context) {
        if (this.index == 0) {
            // Returned as a literal, so it is the same in every language.
            return "USDT";
        }
        return context.getString(R.string.app_futures_por);
    }

    public int getIndex() {
        return index;
    }

    public boolean isUsdt() {
        return index == 0;
    }

    public boolean isPor() {
        return index == 1;
    }
}
