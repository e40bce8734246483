package kline.listeners;

import io.garvotix.exchange.kline.ui.widget.StatusPop;

/** Ordinal lookup table for switches over {@link StatusPop}. */
public abstract class StatusPopSwitchMap {
    /**
     * Indexed by StatusPop ordinal. Time maps to 1 and every other constant stays 0.
     */
    public static final int[] STATUS_POP_ORDINAL_TO_CASE = new int[StatusPop.values().length];

    static {
        try {
            STATUS_POP_ORDINAL_TO_CASE[StatusPop.Time.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
