package app.cache;

import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;

/**
 * Keeps the latest futures account snapshot pushed by the websocket, shared by every screen.
 */
public final class FuturesPositionCache {
    public static final FuturesPositionCache instance = new FuturesPositionCache();

    private volatile FuturesAllPosition position;

    private FuturesPositionCache() {
    }

    /**
     * Replaces the snapshot with the one just applied from a push message.
     */
    public void update(FuturesAllPosition position) {
        this.position = position;
    }

    public FuturesAllPosition getPosition() {
        return position;
    }
}
