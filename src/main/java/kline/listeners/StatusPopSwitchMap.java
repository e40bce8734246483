package kline.listeners;

import io.garvotix.exchange.kline.ui.widget.StatusPop;

/** Ordinal lookup table for switches over {@link StatusPop}. */
public abstract class StatusPopSwitchMap {
    /**
     * Indexed by StatusPop ordinal. Time maps to 1 and every other constant stays 0.
     */
    public static final int[] $SwitchMap$io$garvotix$exchange$kline$ui$widget$StatusPop = new int[StatusPop.values().length];

    static {
        try {
            $SwitchMap$io$garvotix$exchange$kline$ui$widget$StatusPop[StatusPop.Time.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
