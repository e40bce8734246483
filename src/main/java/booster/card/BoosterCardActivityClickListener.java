/*
 * Handles the booster card screen's buttons: mode 0 closes the activity, and any other mode opens
 * trading for a fixed spot pair with a buy.
 */
package booster.card;

import android.view.View;

import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.home.ui.card.BoosterCardActivity;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;

public final class BoosterCardActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final BoosterCardActivity activity;

    public BoosterCardActivityClickListener(BoosterCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // 返回
                int defaultFlag = BoosterCardActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            default:
                // 去交易
                int defaultFlag2 = BoosterCardActivity.DEFAULT_FLAG;
                // The pair, the side and the market type are all fixed, so this button opens the
                // same trade whatever card is shown.
                CoinNameBean commission = new CoinNameBean("ASD/USDT", TradingType.BUY, ExchangeType.CASH);
                MainNavigator.openTradeWithCoin(activity, commission);
        }
    }
}
