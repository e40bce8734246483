package orderitem;

import android.view.View;

import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;

/**
 * Receives taps on the parts of a futures fill row: the position id, the PnL or the share icon.
 */
public interface OrderItemListener {

    void onItemChildClick(FuturesFillOrderInfo item, View view);
}
