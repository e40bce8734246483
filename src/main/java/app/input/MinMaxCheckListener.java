/*
 * Callback that receives a MinMaxCheckCase.MinMaxType together with the XEditedInputLayout it
 * concerns.
 */
package app.input;

import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase;
import io.garvotix.exchange.widget.x_widget.XEditedInputLayout;

public interface MinMaxCheckListener {
    void onMinMaxChanged(MinMaxCheckCase.MinMaxType type, XEditedInputLayout input);
}
