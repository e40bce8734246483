/*
 * The two futures position modes, each with an index and a localized label.
 */
package io.garvotix.exchange.trading.entitytype;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import app.popup2.DisplayNameProvider;

public enum PositionModeType  implements DisplayNameProvider {

    ALL_POSITION(0), PART_POSITION(1);

    /**
     * 0 is the all-position mode. Any other value takes the part-position label in getDisplayName.
     */
    private int index;

    PositionModeType(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    public String getDisplayName(@NonNull Context context) {
        if (index == 0) {
            return context.getString(R.string.app_futures_all_position);
        }
        return context.getString(R.string.app_futures_part_position);
    }

    public int getIndex() {
        return index;
    }

    public boolean isAllPosition(){
        return index == 0;
    }

    public boolean isPartPosition() {
        return index == 1;
    }
}
