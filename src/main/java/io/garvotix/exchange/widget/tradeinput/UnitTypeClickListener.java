package io.garvotix.exchange.widget.tradeinput;

import android.view.View;

/**
 * The unit switch of a TradeInputEditedText was tapped (e.g. amount in base asset or in quote).
 */
public interface UnitTypeClickListener {
    void onClick(View view);
}
