package event;

import io.garvotix.exchange.dashboard.entity.QuickTradeType;

/**
 * Posted on the EventBus after a quick buy or sell went through; the trade type tells which.
 */
public final class QuickTradeEvent {

    public final QuickTradeType tradeType;

    public QuickTradeEvent(QuickTradeType tradeType) {
        this.tradeType = tradeType;
    }
}
